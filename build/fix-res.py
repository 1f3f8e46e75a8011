#!/usr/bin/env python3
"""Rewrites a library's aapt2-only resource syntax in place so that aapt v1 takes it:
inlines <macro> values, writes <id name=x/> as <item type="id">, drops format from <attr name="android:...">
declarations, turns @id/ into @+id/ in layouts and writes %-dimens as fraction items; drops the navigation graphs that aapt v1 does not know."""
import os, re, shutil, sys

root = sys.argv[1]
for d in os.listdir(root):
    if d.split('-')[0] in ('navigation',):
        shutil.rmtree(os.path.join(root, d))
macros = {}
for dirpath, _, files in os.walk(root):
    for f in files:
        if f.endswith('.xml'):
            text = open(os.path.join(dirpath, f), encoding='utf-8').read()
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
                macros[m.group(1)] = m.group(2).strip()

def expand(v, depth=0):
    return re.sub(r'@macro/([\w.]+)', lambda m: expand(macros.get(m.group(1), m.group(0)), depth + 1) if depth < 10 else m.group(0), v)

for dirpath, _, files in os.walk(root):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(dirpath, f)
        text = open(p, encoding='utf-8').read()
        new = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
        new = expand(new)
        new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr\s[^>]*name="android:[^"]+"[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)
        new = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        if os.path.basename(dirpath).startswith('layout'):
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            open(p, 'w', encoding='utf-8').write(new)
