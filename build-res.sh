#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AARs to target/aars/.
#  1. unpacks each AAR to target/aars/<name>/ and its classes.jar (+ libs/*.jar) into target/classes,
#     so the Kotlin/Java compile and the test class path see them
#  2. runs Debian's aapt: R.java for the app + for every library with resources, and the resource apk target/app.ap_
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD/target
mkdir -p "$B/classes" "$B/generated-sources/r"

RES=(-S src/main/res)   # first -S wins on conflicts: app first, libraries as overlays
PKGS=()
for aar in "$B"/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$B/classes" && jar xf "$j")
  done
  if [ -d "$d/res" ]; then
    # aapt2-only shorthand <id name="x"/> -> aapt(1) form <item type="id" name="x"/>
    sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$d"/res/values*/*.xml 2>/dev/null || true
    RES+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then   # library has resources -> its classes use <its package>.R
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$B/classes/META-INF/MANIFEST.MF"

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${RES[@]}" \
  -J "$B/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F "$B/app.ap_"
