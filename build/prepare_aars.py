#!/usr/bin/env python3
"""Unpack the .aar files that dependency:copy-dependencies put in <out>/aar-files/{main,test}
into <out>/aars/<name>/ and <out>/aars-test/<name>/ (only new or changed ones), then rewrite
aapt2-only resource syntax so that aapt v1 accepts it:
  <macro name="m">v</macro>, @macro/m -> v inlined, macro removed (material >= 1.6 tokens)
  <id name="x"/>                      -> <item type="id" name="x"/>
  <attr name="android:x" format=".."> -> <attr name="android:x">   (re-declared framework attr)
  <dimen name="d">30%</dimen>         -> <item name="d" type="dimen" format="fraction">30%</item>
  <dimen name="d">4</dimen>           -> <item name="d" type="dimen" format="float">4</item>
  <font name="f">@font/x</font>        -> <item name="f" type="font">@font/x</item>
  "@id/x" outside values/             -> "@+id/x" (aapt v1 wants an id defined before use)
usage: prepare_aars.py <build-dir>"""
import os, re, shutil, sys, zipfile
out = sys.argv[1]
fresh = []
for kind, dest in (('main', 'aars'), ('test', 'aars-test')):
    src = os.path.join(out, 'aar-files', kind)
    if not os.path.isdir(src): continue
    for f in sorted(os.listdir(src)):
        if not f.endswith('.aar'): continue
        a, d = os.path.join(src, f), os.path.join(out, dest, f[:-4])
        if os.path.isdir(d) and os.path.getmtime(d) >= os.path.getmtime(a): continue
        shutil.rmtree(d, ignore_errors=True)
        zipfile.ZipFile(a).extractall(d)
        fresh.append(d)

files = [os.path.join(r, f) for d in fresh for r, _, fs in os.walk(os.path.join(d, 'res'))
         for f in fs if f.endswith('.xml')]
is_values = lambda f: os.path.basename(os.path.dirname(f)).startswith('values')
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {}
for f in filter(is_values, files):
    macros.update((n, v.strip()) for n, v in MACRO.findall(open(f, encoding='utf-8').read()))
def expand(m, depth=0):
    n = m.group(1)
    if n not in macros or depth > 20: return m.group(0)
    return re.sub(r'@macro/([\w.]+)', lambda x: expand(x, depth + 1), macros[n])
changed = 0
for f in files:
    s = o = open(f, encoding='utf-8').read()
    if macros: s = re.sub(r'@macro/([\w.]+)', expand, s)
    if is_values(f):
        s = MACRO.sub('', s)
        s = re.sub(r'<id\s+name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]*)"', r'<attr name="\1"', s)
        s = re.sub(r'<attr\s+name="(android:[^"]*)"\s+format="[^"]*"', r'<attr name="\1"', s)
        s = re.sub(r'<dimen\s+name="([^"]*)"\s*>\s*([-\d.]+%p?)\s*</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = re.sub(r'<dimen\s+name="([^"]*)"\s*>\s*([-\d.]+)\s*</dimen>',
                   r'<item name="\1" type="dimen" format="float">\2</item>', s)
        s = re.sub(r'<font\s+name="([^"]*)"\s*>([^<]*)</font>', r'<item name="\1" type="font">\2</item>', s)
    else:
        s = s.replace('"@id/', '"@+id/')
    if s != o:
        open(f, 'w', encoding='utf-8').write(s); changed += 1
if fresh:
    print('prepare_aars: unpacked %d AARs, rewrote %d res files, inlined %d macros' % (len(fresh), changed, len(macros)))
