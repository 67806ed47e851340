#!/usr/bin/env python3
"""Shrinks the R classes that aapt v1 writes, in place. With --extra-packages aapt writes the same
full R.java (every resource of the app and its libraries) once per package: hundreds of copies that
javac and kotlinc would hold in memory at once. The copy of the manifest's package stays whole (its
inner classes lose `final` so they can be extended); every other package's R gets the same inner
classes, each one extending the whole copy's. The fields are then inherited: the same values, still
constants to the compilers, and the JVM resolves the libraries' getstatic R$x.y through the superclass.
Usage: slim-r.py GEN_DIR MAIN_PACKAGE"""
import os, re, sys

gen, main = sys.argv[1], sys.argv[2]
main_file = os.path.join(gen, *main.split('.'), 'R.java')
src = open(main_file, encoding='utf-8').read()
kinds = re.findall(r'^    public static final class (\w+) \{', src, re.M)
open(main_file, 'w', encoding='utf-8').write(
    re.sub(r'^    public static final class (\w+) \{', r'    public static class \1 {', src, flags=re.M))
n = 0
for d, _, files in os.walk(gen):
    if 'R.java' not in files:
        continue
    f = os.path.join(d, 'R.java')
    if os.path.samefile(f, main_file):
        continue
    pkg = re.search(r'^package ([\w.]+);', open(f, encoding='utf-8').read(), re.M).group(1)
    body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (k, main, k) for k in kinds)
    open(f, 'w', encoding='utf-8').write(
        '/* aapt v1 output, slimmed by app/slim-r.py: the fields are those of %s.R */\n'
        'package %s;\n\npublic final class R {\n%s}\n' % (main, pkg, body))
    n += 1
print('slim-r: %d R classes extend %s.R' % (n, main))
