#!/bin/bash
# Runs aapt v1 over the app's res/ plus every unpacked AAR res/ (app first = highest priority).
# Usage: aapt.sh TARGET_DIR   (cwd = module basedir)
set -euo pipefail
T=${1:-target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OUT=$T/aapt; GEN=$T/generated-sources/r
python3 "$(dirname "$0")/fixres.py" "$T/aar-res"
python3 "$(dirname "$0")/pin-ids.py"
S_ARGS=(-S src/main/res)
PKGS=()
for d in "$T"/aar-res/*/; do
  [ -d "$d/res" ] || continue
  S_ARGS+=(-S "${d}res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
# the app's own packages whose R the code names: imported as PKG.R, or used unqualified beside it
SRCS=$T/sources
while read -r pkg; do PKGS+=("$pkg"); done < <(
  { grep -rhoE '^import (com\.fendevan|app)[a-zA-Z0-9_.]*\.R(\.[a-z]+)?;?$' "$SRCS" | sed -E 's/^import //; s/\.R(\.[a-z]+)?;?$//'
    grep -rlE '(^|[^.A-Za-z0-9_])R\.(id|layout|string|drawable|color|dimen|style|styleable|array|anim|attr|raw|font|menu|xml|bool|integer|mipmap|navigation|plurals|animator)\.' "$SRCS" |
      xargs -r grep -hoE '^package [a-zA-Z0-9_.]+' | sed -E 's/^package //'; } | sort -u)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
# the same inputs as the last run in this target: its output stands
STAMP=$( { echo "$EXTRA ${S_ARGS[*]//$T/}"; find src/main/res src/main/assets src/main/AndroidManifest.xml -type f -exec md5sum {} + | sort; } | md5sum)
if [ -f "$OUT/resources.ap_" ] && [ "$(cat "$T/aapt.stamp" 2>/dev/null)" = "$STAMP" ]; then echo "aapt: inputs unchanged"; exit 0; fi
rm -rf "$OUT" "$GEN" "$T/aapt.stamp"; mkdir -p "$OUT/assets" "$GEN"
[ -d src/main/assets ] && cp -r src/main/assets/. "$OUT/assets/"
A_ARGS=(); [ -d src/main/assets ] && A_ARGS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${S_ARGS[@]}" \
  -I "$FRAMEWORK" "${A_ARGS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" -F "$OUT/resources.ap_" >"$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log"; exit 1; }
# alias the dropped styleable index to app:lStar so androidx.core code linking the field still works
find "$GEN" -name R.java -print0 | xargs -0 -r sed -i -E \
  's#(public static (final )?int ColorStateListItem_lStar ?= ?([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar=\3;#'
# one whole R (the manifest's package); the other packages' R classes inherit its fields (javac/kotlinc memory)
python3 "$(dirname "$0")/slim-r.py" "$GEN" "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)"
cp src/main/AndroidManifest.xml "$OUT/AndroidManifest.xml"
echo "$STAMP" > "$T/aapt.stamp"
echo "aapt: $(( ${#S_ARGS[@]} / 2 )) res dirs, extra packages: $EXTRA"
