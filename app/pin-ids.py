#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each resource that src/main/res defines is pinned to the id
that the first commit's R classes (R$id.java, R$drawable.java ... under src/main/java) give it, so
numeric ids in the code keep their meaning. Where those files disagree on a name, most of them win.
Type 01 (anim there) is left unpinned: aapt v1 gives 01 to attr.
A pinned id also gets its <item type="id"> here, as aapt v1 wants. The build runs this before aapt."""
import collections, glob, os, re

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
JAVA, RES = os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'src/main/res')
OUT = os.path.join(RES, 'values', 'public.xml')

votes = collections.defaultdict(collections.Counter)
for f in glob.glob(os.path.join(JAVA, '**', 'R*.java'), recursive=True):
    m = re.search(r'/R(?:\$(\w+))?(?:\.\d)?\.java$', f)
    if not m:
        continue
    s = open(f, encoding='utf-8').read()
    chunks = [(m.group(1), s)] if m.group(1) else re.findall(r'class (\w+) \{(.*?)\}', s, re.S)
    for typ, body in chunks:
        for name, v in re.findall(r'static final int (\w+) ?= ?(0x[0-9a-fA-F]+|\d+);', body):
            votes[(typ, name)][int(v, 0)] += 1

# Resources that the code reads by number alone (no R class of the first commit names them): each is
# defined under the name given here and pinned at the number the code uses (PremiumFeatureProvider,
# MainActivity, PostsDetailActivity).
for key, v in {('string', 'share_project_subscribe_title'): 0x7f130653,
               ('string', 'share_project_subscribe_message'): 0x7f1305cd,
               ('string', 'read_only_subscribe_title'): 0x7f1305cf,
               ('string', 'read_only_subscribe_message'): 0x7f1305ce,
               ('string', 'message_import_font_exists'): 0x7f1304e9,  # MainActivity
               ('string', 'posts_detail_open'): 0x7f13024c, ('string', 'posts_detail_copy'): 0x7f1301e0,
               ('string', 'posts_detail_cancel'): 0x7f13065c, ('string', 'posts_detail_copied'): 0x7f1301e1,
               ('string', 'posts_detail_play_error'): 0x7f1306c6,
               ('layout', 'activity_posts_detail'): 0x7f0d003f}.items():  # PostsDetailActivity
    votes[key][v] += 1

defined = set()
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'string-array': 'array', 'integer-array': 'array', 'array': 'array',
              'plurals': 'plurals', 'fraction': 'fraction'}
for f in glob.glob(os.path.join(RES, '*', '*.xml')):
    folder = os.path.basename(os.path.dirname(f)).split('-')[0]
    s = open(f, encoding='utf-8').read()
    if f == OUT:
        continue
    if folder == 'values':
        for tag, name in re.findall(r'<([\w-]+) name="([^"]+)"', s):
            if tag in VALUE_TAGS:
                defined.add((VALUE_TAGS[tag], name.replace('.', '_')))
        for typ, name in re.findall(r'<item type="(\w+)" name="([^"]+)"', s) + \
                [(t, n) for n, t in re.findall(r'<item name="([^"]+)" type="(\w+)"', s)]:
            defined.add((typ, name))
    else:
        defined.add((folder, os.path.splitext(os.path.basename(f))[0]))
    defined.update(('id', i) for i in re.findall(r'"@\+id/(\w+)"', s))
for f in glob.glob(os.path.join(RES, '*', '*.*')):
    folder = os.path.basename(os.path.dirname(f)).split('-')[0]
    if folder != 'values':
        defined.add((folder, os.path.basename(f).split('.')[0]))

# Two names of one type that the R copies give one id (copies from differently numbered builds): the
# name with the most votes keeps the id, the other is not pinned.
owner = {}
for typ, name in sorted(defined):
    if votes.get((typ, name)):
        v, n = votes[(typ, name)].most_common(1)[0]
        if (typ, v) not in owner or n > votes[owner[(typ, v)]][v]:
            owner[(typ, v)] = (typ, name)

lines = []
for typ, name in sorted(defined):
    if votes.get((typ, name)):
        if votes[(typ, name)].most_common(1)[0][0] >> 16 & 0xff == 1:
            continue  # aapt v1 keeps type 01 for attr: a resource of type 01 elsewhere (anim) is not pinned
        if owner[(typ, votes[(typ, name)].most_common(1)[0][0])] != (typ, name):
            continue
        if typ == 'id':
            lines.append(f'  <item type="id" name="{name}"/>')
        lines.append(f'  <public type="{typ}" name="{name}" id="0x{votes[(typ, name)].most_common(1)[0][0]:08x}"/>')
text = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by app/pin-ids.py. -->\n<resources>\n' + \
       ''.join(l + '\n' for l in lines) + '</resources>\n'
if not os.path.exists(OUT) or open(OUT).read() != text:
    open(OUT, 'w').write(text)
print(f'pin-ids: {len([l for l in lines if "<public" in l])} resources pinned')
