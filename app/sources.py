#!/usr/bin/env python3
"""The source set of the build: every .java/.kt under src/main/java, less the paths in
left-out.txt (files that don't compile yet; a line ending in / is a folder) and less the first
commit's R classes (R.java, R$id.java ...: the other copy of what aapt generates).
  sources.py OUT        copies the source set into OUT (the build calls this)
  sources.py take P...  takes the paths P (files or folders) off left-out.txt, splitting
                        a left-out folder into what else it holds"""
import os, re, shutil, sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
LIST = os.path.join(ROOT, 'left-out.txt')
R_COPY = re.compile(r'(^|/)R(\$\w+)?(\.\d)?\.java$')

def read():
    return [l.rstrip('\n') for l in open(LIST)]

def out(path, entries):
    return any(path == e or (e.endswith('/') and path.startswith(e)) for e in entries)

def copy(dest):
    extra = os.environ.get('LEFT_OUT_ALSO')  # a second list, to build a subset while others work
    lines = read() + ([l.rstrip('\n') for l in open(extra)] if extra else [])
    entries = [l.strip() for l in lines if l.strip() and not l.startswith('#')]
    also = os.environ.get('TAKE_ALSO')  # paths to build although listed, to work on a cycle that comes in as one
    taken = [l.strip() for l in open(also) if l.strip() and not l.startswith('#')] if also else []
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    n = 0
    for d, _, files in os.walk(SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), SRC).replace(os.sep, '/')
            if not f.endswith(('.java', '.kt')) or R_COPY.search(rel) or (out(rel, entries) and not out(rel, taken)):
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(SRC, rel), os.path.join(dest, rel))
            n += 1
    print(f'sources: {n} files in the build')

def take(paths):
    lines = read()
    for p in paths:
        p = p.rstrip('/') + ('/' if os.path.isdir(os.path.join(SRC, p)) else '')
        while True:
            hit = next((l for l in lines if l != p and l.endswith('/') and p.startswith(l)), None)
            if not hit:
                break
            i = lines.index(hit)
            kids = sorted(k + ('/' if os.path.isdir(os.path.join(SRC, hit, k)) else '')
                          for k in os.listdir(os.path.join(SRC, hit)))
            lines[i:i + 1] = [hit + k for k in kids]
        lines = [l for l in lines if not (l == p or (p.endswith('/') and l.startswith(p)))]
    open(LIST, 'w').write('\n'.join(lines) + '\n')

if __name__ == '__main__':
    take(sys.argv[2:]) if sys.argv[1] == 'take' else copy(sys.argv[1])
