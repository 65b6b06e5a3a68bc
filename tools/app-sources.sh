#!/usr/bin/env bash
# The app's sources for the compilers (exec-maven-plugin runs it in generate-sources): target/app-src links every
# file of src/main/java but the first-commit files that tools/not-yet-compiled.txt lists (one path a line, under src/main/java).
set -euo pipefail
D=target/app-src
rm -rf "$D"; mkdir -p "$D"
cp -rs "$PWD/src/main/java/." "$D"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' tools/not-yet-compiled.txt | while read -r f; do [ -z "$f" ] || rm -f "$D/$f"; done
echo "app-sources: $(find "$D" -type l | wc -l) files compiled, $(grep -cv '^\s*\(#\|$\)' tools/not-yet-compiled.txt || true) not yet"
