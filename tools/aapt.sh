#!/usr/bin/env bash
# Links the app's resources with the libraries' (unpacked by aars/) and writes R for every package.
set -euo pipefail
cd "$(dirname "$0")/.."
libs=aars/target/unpacked
args=() pkgs=()
for dir in "$libs"/*/; do
  [ -d "$dir/res" ] || continue
  args+=(-S "$dir/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${args[@]}" -J target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
