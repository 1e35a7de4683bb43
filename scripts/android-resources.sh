#!/usr/bin/env bash
# Puts the classes of the AAR dependencies on the class path and builds R and the resource table with aapt.
# Maven can't read AARs itself. Arguments: the build directory (target), Debian's framework-res.apk.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # $1 = aar file, $2 = class output folder
  local name dir
  name=$(basename "$1" .aar)
  dir="$target/aars/$name"
  if [ ! -f "$dir/.done" ] || [ "$1" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    # Old aapt rejects <id name="x"/> and formats given to android: attributes in values files
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E -e 's#<id name="([^"]*)"( )?/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[a-z|]*" name="android:#<attr name="android:#g' {} +
      # ... and a layout that names an id before the view that declares it
      find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  # The zbar AAR holds its own copy of the scanner view that the tree has: take only its zbar.jar
  if [ "$name" != "me.dm7.barcodescanner.zbar" ] && [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
  fi
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true; }
  done
  return 0
}

resdirs=()
packages=()
for aar in "$target"/aar-files/main/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$target/classes"
  dir="$target/aars/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # The tree holds its own R of a library package: that copy is built, not a second one
    [ -f "$base/src/main/java/${pkg//.//}/R.java" ] || packages+=("$pkg")
  fi
done
for aar in "$target"/aar-files/test/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$target/aar-files/main/$(basename "$aar")" ] && continue
  unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -S "$base/src/main/res" "${resdirs[@]}" \
  -A "$base/src/main/assets" \
  -J "$target/generated-sources/r" \
  ${extra:+--extra-packages "$extra"} \
  -F "$target/app-resources.ap_"
