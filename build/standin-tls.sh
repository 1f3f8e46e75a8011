#!/usr/bin/env bash
# Makes what the host JVM needs to reach the backend stand-in at the app's own addresses
# (https://android.service.example/, https://android.app.example/): a self-signed certificate for
# both names (target/standin/standin.p12, served by backendstub.BackendStub on 127.0.0.1:443), a trust
# store holding it (target/standin/truststore.p12) and a hosts file that maps both names and localhost
# to this machine (target/standin/hosts). Surefire's argLine hands the last two to the test JVMs.
set -euo pipefail
d="$(dirname "$0")/../target/standin"
mkdir -p "$d"
printf '127.0.0.1 localhost android.service.example android.app.example\n::1 localhost\n' > "$d/hosts"
[ -f "$d/truststore.p12" ] && exit 0
rm -f "$d/standin.p12"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=android.service.example \
  -ext SAN=dns:android.service.example,dns:android.app.example \
  -keystore "$d/standin.p12" -storetype PKCS12 -storepass standin -keypass standin
keytool -exportcert -alias standin -keystore "$d/standin.p12" -storepass standin -file "$d/standin.cer"
keytool -importcert -noprompt -alias standin -file "$d/standin.cer" -keystore "$d/truststore.p12.tmp" \
  -storetype PKCS12 -storepass standin
mv "$d/truststore.p12.tmp" "$d/truststore.p12"
