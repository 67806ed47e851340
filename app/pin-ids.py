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

# Resources that the code reads by number alone (no R class of the first commit names them, or names another
# resource there): each is defined under the name given here and pinned at the number the code uses, which
# outweighs the R copies' votes. Ids need no layout to be pinned; styles go by their R field names.
BY_NUMBER = {
    # PremiumFeatureProvider, MainActivity
    ('string', 'share_project_subscribe_title'): 0x7f130653, ('string', 'share_project_subscribe_message'): 0x7f1305cd,
    ('string', 'read_only_subscribe_title'): 0x7f1305cf, ('string', 'read_only_subscribe_message'): 0x7f1305ce,
    ('string', 'message_import_font_exists'): 0x7f1304e9,
    # PostsDetailActivity
    ('string', 'posts_detail_open'): 0x7f13014c, ('string', 'posts_detail_copy'): 0x7f1300e0,
    ('string', 'posts_detail_cancel'): 0x7f13055c, ('string', 'posts_detail_copied'): 0x7f1300e1,
    ('string', 'posts_detail_play_error'): 0x7f1305c6, ('layout', 'activity_posts_detail'): 0x7f0d003f,
    # the editor's bottom menus (menu/controller/*BottomMenuController, their view delegates, the page grid)
    ('string', 'editor_menu_photos'): 2131952299, ('string', 'editor_menu_text'): 2131952176,
    ('string', 'editor_panel_menu_copy'): 2131952270, ('string', 'editor_menu_paste'): 2131952298,
    ('string', 'editor_menu_shapes'): 2131952333, ('string', 'editor_menu_frames'): 2131952283,
    ('string', 'editor_menu_layouts'): 2131952289, ('string', 'editor_menu_grids'): 2131952284,
    ('string', 'editor_menu_background'): 2131953463, ('string', 'editor_menu_style'): 2131952647,
    ('string', 'editor_menu_layer_manager'): 2131952288, ('string', 'editor_menu_mosaic'): 2131952295,
    ('string', 'editor_menu_magnifier'): 2131952291, ('string', 'editor_bottom_menu_delete'): 2131952273,
    ('string', 'editor_panel_menu_duplicate'): 2131952355, ('string', 'editor_menu_lock_lock'): 2131952290,
    ('string', 'editor_menu_lock_unlock'): 2131952343, ('string', 'editor_menu_hide'): 2131952286,
    ('string', 'editor_menu_unhide'): 2131952342, ('string', 'editor_menu_position'): 2131952300,
    ('string', 'editor_menu_size'): 2131952336, ('string', 'editor_menu_rotate'): 2131952306,
    ('string', 'editor_layer_title'): 2131952287, ('string', 'editor_menu_replace'): 2131953830,
    ('string', 'editor_menu_filter'): 2131952377, ('string', 'editor_menu_crop'): 2131952271,
    ('string', 'editor_menu_opacity'): 2131952624, ('string', 'user_guide_fill'): 2131952277,
    ('string', 'user_guide_fit'): 2131952278, ('string', 'editor_panel_menu_ungroup'): 2131952532,
    ('string', 'editor_common_edit'): 2131952356, ('string', 'editor_menu_component'): 2131952525,
    ('string', 'editor_menu_bg_remove'): 2131952259, ('string', 'editor_bottom_menu_trim'): 2131952341,
    ('string', 'editor_menu_shadows'): 2131952625, ('string', 'editor_menu_chroma'): 2131952268,
    ('string', 'editor_menu_blur'): 2131952523, ('string', 'editor_menu_mirror'): 2131952294,
    ('string', 'editor_menu_flip'): 2131952279, ('string', 'editor_panel_menu_group'): 2131952527,
    ('string', 'editor_menu_cancel'): 2131952524, ('string', 'editor_subtitle_tab_input'): 2131952645,
    ('string', 'editor_subtitle_tab_font'): 2131953700, ('string', 'editor_menu_font_size'): 2131952671,
    ('string', 'editor_subtitle_tab_color'): 2131953699, ('string', 'editor_subtitle_tab_format'): 2131953701,
    ('string', 'editor_subtitle_tab_spacing'): 2131953702,
    ('string', 'editor_page_grid_selected_count'): 2131952827,
    ('plurals', 'editor_page_grid_selected_pages'): 2131820549,
    ('drawable', 'ic_editor_menu_layers'): 2131231977, ('drawable', 'material_home_tab_background_selected'): 2131232757,
    ('drawable', 'template_ic_zoom_in'): 2131233095,
    # FlowEditorActivity: the save button, toasts, the photo picker's theme, the exit dialogs
    ('string', 'editor_save'): 2131952814, ('string', 'editor_apply_to_vn_failed'): 2131951940,
    ('string', 'editor_authorization_denied_tips'): 2131952184,
    ('string', 'common_network_unavailable'): 2131952358,
    ('string', 'editor_export_no_visible_page'): 2131952659, ('string', 'editor_idle_tip'): 2131952828,
    ('style', 'Matisse_Darcula_Vlog'): 2132017504, ('style', 'appalertdialog'): 2132017162,
    ('string', 'editor_exit_dialog_title'): 2131952817, ('string', 'editor_exit_dialog_message'): 2131952815,
    ('string', 'editor_exit_dialog_save'): 2131952818, ('string', 'editor_exit_dialog_discard'): 2131952816,
    ('string', 'editor_exit_tips_save_and_exit'): 2131952374, ('string', 'editor_exit_tips_exit'): 2131952373,
    # ResizeDialogFragment
    ('style', 'Theme_NoWiredStrapInNavigationBar'): 2132017852,
    # share2.ShareUtils: the user page's share card
    ('layout', 'user_share_card'): 2131558953, ('id', 'tvShareCardCreator'): 2131364826,
    ('drawable', 'user_share_card_logo_vlognow'): 2131231892, ('drawable', 'user_share_card_logo'): 2131231779,
    ('drawable', 'ic_default_useravatar'): 2131231222,
    # app.databinding.FormBinding (the custom size form) and SimpleTextBinding (one text in a FrameLayout)
    ('layout', 'activity_custom_size'): 2131558761, ('layout', 'editor_custom_snackbar'): 2131558763,
    ('id', 'btCreate'): 2131361961, ('id', 'cbLock'): 2131362029, ('id', 'clResolution'): 2131362138,
    ('id', 'tvResolution'): 2131364395, ('id', 'tvResolutionHint'): 2131364397,
    ('id', 'tvResolutionTip'): 2131364398, ('id', 'tvSizeHint'): 2131364439,
}
for key, v in BY_NUMBER.items():
    votes[key] = collections.Counter({v: 1000})

defined, real = set(), {}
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
                real[(VALUE_TAGS[tag], name.replace('.', '_'))] = name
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
defined.update(key for key in BY_NUMBER if key[0] == 'id')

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
        lines.append(f'  <public type="{typ}" name="{real.get((typ, name), name)}" id="0x{votes[(typ, name)].most_common(1)[0][0]:08x}"/>')
text = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by app/pin-ids.py. -->\n<resources>\n' + \
       ''.join(l + '\n' for l in lines) + '</resources>\n'
if not os.path.exists(OUT) or open(OUT).read() != text:
    open(OUT, 'w').write(text)
print(f'pin-ids: {len([l for l in lines if "<public" in l])} resources pinned')
