#!/usr/bin/env python3
"""List every R.<type>.<name> in src/main/java (and @type/name in src/main/res) and check target/R.txt for it.
usage: python3 tools/check_r_names.py [basedir] [missing-out.txt]  (run after mvn compile)"""
import re, os, sys, collections
base = sys.argv[1] if len(sys.argv) > 1 else '.'
TYPES = 'string|dimen|color|drawable|style|attr|styleable|font|plurals|array|raw|id|layout|menu|anim|animator|xml|integer|bool|interpolator|transition|mipmap|fraction'
LIB = ('android', 'androidx', 'com.google.android')
pat = re.compile(r'(?<![A-Za-z0-9_])((?:[A-Za-z0-9_]+\.)*)(R|BCOMR)\.(%s)\.([A-Za-z_][A-Za-z0-9_]*)' % TYPES)
bare = re.compile(r'(?<![A-Za-z0-9_.])(string|drawable)\.([A-Za-z_][A-Za-z0-9_]*)')
refs = collections.defaultdict(set)
for root, _, files in os.walk(os.path.join(base, 'src/main/java')):
    for f in files:
        if not f.endswith(('.kt', '.java')): continue
        p = os.path.join(root, f); src = open(p, encoding='utf-8', errors='replace').read()
        for m in pat.finditer(src):
            q = m.group(1).rstrip('.')
            if q and (q.startswith(LIB)): continue
            refs[(m.group(3), m.group(4))].add(p)
        if re.search(r'^import app\.R\.(string|drawable)', src, re.M):
            for m in bare.finditer(src):
                if re.search(r'^import app\.R\.%s' % m.group(1), src, re.M):
                    refs[(m.group(1), m.group(2))].add(p)
# @type/name in res files
rpat = re.compile(r'@(?:\+)?(string|dimen|color|drawable|style|font|plurals|array|raw|layout|menu|anim|animator|xml|integer|bool|interpolator|mipmap)/([A-Za-z_][A-Za-z0-9_.]*)')
apat = re.compile(r'\?(?:attr/)?([A-Za-z_][A-Za-z0-9_]*)\b')
for root, _, files in os.walk(os.path.join(base, 'src/main/res')):
    for f in files:
        if not f.endswith('.xml'): continue
        p = os.path.join(root, f); src = open(p, encoding='utf-8').read()
        for m in rpat.finditer(src):
            if src[max(0, m.start()-8):m.start()].endswith('android:'): continue
            refs[(m.group(1), m.group(2).replace('.', '_') if m.group(1) != 'style' else m.group(2))].add(p)
        for m in re.finditer(r'"\?(?:attr/)?([A-Za-z_][A-Za-z0-9_]*)"', src):
            refs[('attr', m.group(1))].add(p)
have = set()
rtxt = os.path.join(base, 'target/R.txt')
for l in open(rtxt):
    parts = l.split()
    if len(parts) >= 3: have.add((parts[1], parts[2]))
missing = collections.defaultdict(list)
for (t, n), ps in sorted(refs.items()):
    key = (t, n.replace('.', '_'))
    if t == 'styleable':
        if key not in have: missing[t].append(n)
    elif key not in have:
        missing[t].append(n)
out = sys.argv[2] if len(sys.argv) > 2 else None
tot = sum(len(v) for v in missing.values())
print('refs', len(refs), 'missing', tot, {k: len(v) for k, v in missing.items()})
if out:
    with open(out, 'w') as fh:
        for t, ns in sorted(missing.items()):
            for n in ns:
                fh.write('%s %s %s\n' % (t, n, ' '.join(sorted(os.path.relpath(p, base) for p in refs[(t, n)])[:3])))
