#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by exec-maven-plugin in generate-sources):
# 1. unpacks each library AAR (copied to target/aars by maven-dependency-plugin) and puts its classes on
#    the class path of kotlinc, javac and surefire (target/classes);
# 2. rewrites the libraries' aapt2-only resource syntax for Debian's aapt v1 and links the app's and the
#    libraries' resources into target/resources.ap_ and the R classes (target/generated-sources/r);
# 3. lays out target/included-sources: src/main/java less the files named in build/not-yet-built.txt,
#    and target/included-tests: src/test/java less build/tests-not-yet-built.txt;
# 4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=$ROOT/target
mkdir -p "$T/classes" "$T/aar" "$T/aar-res" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

packages=()
res_args=()
# A library that is new since the last run means target/classes is laid out again from every AAR.
fresh=0
for aar in "$T"/aars/*.aar; do
  [ -f "$T/aar/$(basename "$aar" .aar)/.unpacked" ] || fresh=1
done
[ -f "$T/lib-classes.txt" ] || fresh=1
if [ $fresh = 1 ]; then rm -rf "$T/classes"; mkdir -p "$T/classes"; fi
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d" 2>/dev/null || true
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      rm -rf "$T/aar-res/$name"; cp -r "$d/res" "$T/aar-res/$name"
      python3 "$ROOT/build/fix-res.py" "$T/aar-res/$name"
    fi
    touch "$d/.unpacked"
  fi
  if [ $fresh = 1 ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
    done
  fi
  if [ -d "$T/aar-res/$name" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); res_args+=(-S "$T/aar-res/$name"); fi
  fi
done

# target/classes holds the library classes and the app's output: keep a list of the former, and drop
# classes of earlier builds so that a file taken off the build leaves nothing behind.
if [ $fresh = 1 ]; then
  (cd "$T/classes" && find . -type f | sort) > "$T/lib-classes.txt"
else
  (cd "$T/classes" && find . -type f | sort) | comm -23 - "$T/lib-classes.txt" | (cd "$T/classes" && xargs -r rm -f)
fi

# The app's own changelog and diagnostics modules read their R classes under their own packages.
packages+=(com.fenverex.android.changelog com.fenverex.diagnostics)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
  -I "$T/aapt-platform/android-all-14.jar" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

python3 - "$ROOT" <<'PY'
import os, shutil, sys
root = sys.argv[1]
for src, out, listed in (('src/main/java', 'target/included-sources', 'build/not-yet-built.txt'),
                         ('src/test/java', 'target/included-tests', 'build/tests-not-yet-built.txt')):
    src = os.path.join(root, src)
    out = os.path.join(root, out)
    skip = set()
    if os.path.exists(os.path.join(root, listed)):
        for line in open(os.path.join(root, listed)):
            line = line.strip()
            if line and not line.startswith('#'):
                skip.add(line)
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            if rel in skip or not f.endswith(('.kt', '.java')):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(dirpath, f), dst)
PY

# Test classes of earlier builds go too, so that a test taken off the build does not run.
rm -rf "$T/test-classes/com/fenverex"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.fenverex.timr
PROPS
