#!/bin/sh
# Unpacks the AAR dependencies, puts their classes beside the app's, and builds R and the resource APK with aapt.
set -e
T=$1; FW=$2
S=''; P=''; A=''
[ -d src/main/assets ] && A='-A src/main/assets'
mkdir -p "$T/classes" "$T/generated-sources/r"
for f in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
    [ -f "$d/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $A $S -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "com.quanetec.beatpoker.core:com.quanetec.beatpoker.common${P:+$P}"
