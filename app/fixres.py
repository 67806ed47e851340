#!/usr/bin/env python3
"""Makes the libraries' res/ readable by aapt v1 (Debian's, API 29 framework-res), in place:
aapt2-only syntax rewritten (<id name/>, <macro>), attributes newer than API 29 (android:lStar)
and the resource folders for API 30+ dropped, and attrs repeated inside one styleable merged."""
import glob, os, re, shutil, sys

root = sys.argv[1]
for d in glob.glob(os.path.join(root, '*', 'res', '*-v3[0-9]*')) + glob.glob(os.path.join(root, '*', 'res', '*-v3[0-9]')):
    shutil.rmtree(d, ignore_errors=True)
macros = {}
files = glob.glob(os.path.join(root, '*', 'res', '*', '*.xml'))
for f in files:
    if '/values' in f:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()

def styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if a and a.group(1) in seen:
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)

for f in files:
    s = open(f, encoding='utf-8').read()
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
    t = re.sub(r' android:lStar="[^"]*"', '', t)
    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
    t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, t, flags=re.S)
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)

# an @id/x used before the layout that declares @+id/x: declare every id in values
for res in glob.glob(os.path.join(root, '*', 'res')):
    ids = set()
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        ids.update(re.findall(r'"@\+?id/([\w.]+)"', open(f, encoding='utf-8').read()))
    if ids:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'aapt1_ids.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
