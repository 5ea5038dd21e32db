#!/usr/bin/env bash
# Unpacks each AAR copied to TARGET/aar-files into TARGET/aar/NAME and its classes.jar into TARGET/classes.
# aapt 1 rejects <id name="x"/> in values.xml: each becomes <item type="id" name="x"/>.
set -euo pipefail
target=$1
mkdir -p "$target/aar" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$target/aar/$name"
  [ -f "$dir/AndroidManifest.xml" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$f")
  if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar"); fi
  find "$dir/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
done
find "$target/classes/META-INF" -type f ! -name "*.kotlin_module" -delete
