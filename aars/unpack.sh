#!/usr/bin/env bash
# Unzips each AAR that maven-dependency-plugin copied to target/aar: its classes go into
# target/classes (this module's jar), its res into target/unpacked/<name>/res, patched for aapt v1.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf unpacked && mkdir -p unpacked classes
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=unpacked/$name
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes -x 'META-INF/MANIFEST.MF' 'module-info.class'
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
done
