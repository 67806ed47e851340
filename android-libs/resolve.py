#!/usr/bin/env python3
"""Resolves the Android libraries the way Gradle does (highest version wins, AARs kept as aar)
and writes the <dependencies> of android-libs/pom.xml, every entry with its own transitive
dependencies excluded. Maven alone can't: Gradle-written POMs declare AARs as jar and pin hard
ranges. Input: roots.txt beside this file (group:artifact:version, or group:artifact=version to
pin; a trailing @aar takes the aar where the POM names no packaging). Run it after editing roots.txt; it fetches POMs through mvn."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]

_served = {}
def served(g, a, v):
    """v if the registry serves it, else the next served version above it (or the newest)."""
    if (g, a) not in _served:
        url = f'https://repo.maven.apache.org/maven2/{g.replace(".", "/")}/{a}/maven-metadata.xml'
        xml = subprocess.run(['curl', '-sf', url], capture_output=True, text=True).stdout
        _served[(g, a)] = re.findall(r'<version>([^<]+)</version>', xml)
    vs = _served[(g, a)]
    if not vs or v in vs:
        return v
    up = sorted((x for x in vs if vkey(x) > vkey(v) and not re.search(r'alpha|beta|rc', x, re.I)), key=vkey)
    return up[0] if up else max(vs, key=vkey)

def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(coords):
    coords = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not coords:
        return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   '<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   '</exclusion></exclusions></dependency>' for g, a, v in coords)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>'
                    f'<version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
        subprocess.run(['mvn', '-q', '-B', 'dependency:resolve'], cwd=d, check=True)

def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

_models = {}
def model(g, a, v):
    """(packaging, props, managed {ga: version}, deps [(g, a, v, scope, optional)]) with parents applied."""
    if (g, a, v) in _models:
        return _models[(g, a, v)]
    path = pom_path(g, a, v)
    if not os.path.exists(path):
        fetch([(g, a, v)])
    root = ET.parse(path).getroot()
    props, managed = {}, {}
    par = root.find(NS + 'parent')
    if par is not None:
        _, pprops, pman, _ = model(text(par, 'groupId'), text(par, 'artifactId'), text(par, 'version'))
        props.update(pprops); managed.update(pman)
    props.update({'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v})
    pe = root.find(NS + 'properties')
    if pe is not None:
        for p in pe:
            props[p.tag.replace(NS, '')] = (p.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    dm = root.find(f'{NS}dependencyManagement/{NS}dependencies')
    for d in (dm if dm is not None else []):
        managed[(sub(text(d, 'groupId')), sub(text(d, 'artifactId')))] = sub(text(d, 'version'))
    deps = []
    de = root.find(NS + 'dependencies')
    for d in (de if de is not None else []):
        dg, da = sub(text(d, 'groupId')), sub(text(d, 'artifactId'))
        dv = sub(text(d, 'version')) or managed.get((dg, da))
        deps.append((dg, da, dv, text(d, 'scope') or 'compile', text(d, 'optional') == 'true'))
    res = (text(root, 'packaging') or 'jar', props, managed, deps)
    _models[(g, a, v)] = res
    return res

def plain(v):
    m = re.match(r'^[\[(]([^,\])]*)', v)
    return m.group(1) if m else v

def main():
    roots, pins, drop, aars = [], {}, set(), set()
    for line in open(os.path.join(HERE, 'roots.txt')):
        line = line.split('#')[0].strip()
        if line.startswith('!'):
            drop.add(tuple(line[1:].split(':')))
        elif '=' in line:
            ga, v = line.split('='); pins[tuple(ga.split(':'))] = v
        elif line:
            if line.endswith('@aar'):  # the POM names no packaging, Central serves an aar
                line = line[:-4]; aars.add(tuple(line.split(':')[:2]))
            g, a, v = line.split(':'); roots.append((g, a)); pins.setdefault((g, a), None); pins[(g, a)] = pins[(g, a)] or v
    choice = {ga: v for ga, v in pins.items() if v}
    for _ in range(20):
        wanted, seen, frontier = {}, set(), list(roots)
        while frontier:
            fetch([(g, a, choice[(g, a)]) for g, a in frontier if (g, a) in choice])
            nxt = []
            for ga in frontier:
                if ga in seen:
                    continue
                seen.add(ga)
                for dg, da, dv, scope, opt in model(*ga, choice[ga])[3]:
                    if scope not in ('compile', 'runtime') or opt or not dv or (dg, da) in drop:
                        continue
                    dv = served(dg, da, plain(dv))
                    wanted.setdefault((dg, da), []).append(dv)
                    choice.setdefault((dg, da), dv)
                    nxt.append((dg, da))
            frontier = nxt
        new = dict(choice)
        for ga, vs in wanted.items():
            new[ga] = pins.get(ga) or max(vs + [choice[ga]] if ga in seen else vs, key=vkey)
        new = {ga: v for ga, v in new.items() if ga in seen}
        if new == choice:
            break
        choice = new
    out = []
    for (g, a), v in sorted(choice.items()):
        pk = model(g, a, v)[0]
        typ = 'aar' if pk == 'aar' or (g, a) in aars else 'jar'
        if pk == 'pom' and not os.path.exists(pom_path(g, a, v)[:-3] + 'jar'):
            fetch_jar = subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}', '-Dtransitive=false'], cwd='/tmp')
            if fetch_jar.returncode:
                continue
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>{typ}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>')
    pom = os.path.join(HERE, 'pom.xml')
    src = open(pom).read()
    src = re.sub(r'(<!-- resolved -->\n).*?(\s*<!-- /resolved -->)', lambda m: m.group(1) + '\n'.join(out) + m.group(2), src, flags=re.S)
    open(pom, 'w').write(src)
    print(f'{len(out)} dependencies written')

main()
