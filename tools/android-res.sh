#!/usr/bin/env bash
# Android resource step of the Maven build; exec-maven-plugin runs it in generate-sources (cwd = project dir).
# In:  target/aars/{compile,test}/*.aar (maven-dependency-plugin copy-dependencies), src/main/res,
#      src/main/AndroidManifest.xml, the given R classes in src/main/java.
# Out: AAR classes in target/classes (test AARs: target/test-classes), target/resources.ap_,
#      target/generated-sources/r/<library package>/R.java,
#      target/test-classes/com/android/tools/test_config.properties (read by Robolectric).
# Needs Debian's aapt package (it ships aapt2) and android-framework-res (API 29).
set -euo pipefail
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
[ -x "$AAPT2" ] && [ -f "$FW" ] || { echo "android-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }
PKG=com.zallelix.yodayo                                   # manifest package = the app's R package
GIVEN_R="src/main/java/com/zallelix/yodayo/R.java src/main/java/androidx/recyclerview/R.java"
T=$PWD/target
W=$T/android                                              # scratch
rm -rf "$W" "$T/generated-sources/r"
mkdir -p "$W/aar" "$W/res" "$W/flat" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# 1. unpack the AARs; classes.jar (and libs/*.jar) go straight into the output folders,
#    so kotlinc, javac and surefire see them with no class path entry at all.
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }   # unzip is ~10x faster than jar
libs=()
for scope in compile test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$W/aar/$n
    mkdir -p "$d"; x "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$out"; done
    [ $scope = compile ] && libs+=("$n")
  done
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

# 2. compile each library's res/ (aapt2 2.19 from Android 10, framework API 29), after three rewrites:
#    - folders qualified -v30 and up are dropped (they use framework attributes newer than API 29)
#    - <macro> (newer aapt2 only) is inlined at every @macro/ use
#    - <attr name="android:lStar"/> (API 31) becomes a local attr android_lStar, keeping R.styleable.X_android_lStar
flats=()
for n in "${libs[@]}"; do
  [ -d "$W/aar/$n/res" ] || continue
  r=$W/res/$n; cp -r "$W/aar/$n/res" "$r"
  rm -rf "$r"/*-v3[0-9] "$r"/*-v3[0-9]-*
  if grep -rq '<macro ' "$r"; then
    grep -rho '<macro name="[^"]*">[^<]*</macro>' "$r" \
      | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' > "$W/macros.sed"
    grep -rl '@macro/' "$r" | xargs sed -i -f "$W/macros.sed"
    grep -rl '<macro ' "$r" | xargs sed -i '/<macro name=/d'
  fi
  { grep -rl '<attr name="android:lStar"' "$r" || true; } | xargs -r sed -i -E 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g'
  "$AAPT2" compile --dir "$r" -o "$W/flat/$n.zip"
  flats+=(-R "$W/flat/$n.zip")
done
"$AAPT2" compile --dir src/main/res -o "$W/flat/app.zip"
flats+=(-R "$W/flat/app.zip")                             # overlays: the last one wins, the app's own come last
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
link() { "$AAPT2" link -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
           --min-sdk-version 24 --target-sdk-version 35 "${A[@]}" "${flats[@]}" "$@" 2> >(grep -v 'warn: generated id' >&2); }

# 3. stable ids: every resource named in the given R classes that exists keeps the id written there
link -o "$W/pass1.ap_" --emit-ids "$W/pass1.ids"
sed -nE "s#^$PKG:([a-z]+)/([^ ]+) = .*#\1 \2#p" "$W/pass1.ids" > "$W/names.txt"    # real names (Theme.YoDayo)
sed -nE -e '/ class [A-Za-z]+/{s/.* class ([A-Za-z]+).*/T \1/p;d}' \
    -e 's/^[^=]*[^A-Za-z0-9_]([A-Za-z0-9_]+)[ \t]*=[ \t]*(0x[0-9a-fA-F]+|[0-9]+)[ \t]*;.*/V \1 \2/p' $GIVEN_R \
  | awk '$1=="T" { t=$2; next } t!="styleable" { v=$3
           if (v ~ /^0x/) { v=tolower(substr(v,3)); while (length(v)<8) v="0" v; v="0x" v } else v=sprintf("0x%08x", v+0)
           print t, $2, v }' > "$W/given.txt"                                          # type javaName id
awk -v pkg=$PKG 'FNR==NR { j=$2; gsub(/\./,"_",j); real[$1" "j]=$2; next }
     ($1" "$2) in real { printf "%s:%s/%s = %s\n", pkg, $1, real[$1" "$2], $3 }' "$W/names.txt" "$W/given.txt" > "$W/stable.ids"
echo "android-res: $(wc -l < "$W/stable.ids") of the $(wc -l < "$W/given.txt") ids in the given R classes name resources that exist; pinned"

# 4. the resources apk Robolectric loads, and R.txt with the final ids
link -o "$T/resources.ap_" --stable-ids "$W/stable.ids" --emit-ids "$W/final.ids" --output-text-symbols "$W/R.txt"
awk -F' = ' 'FNR==NR { id[$1]=$2; next } id[$1]!=$2 { print "android-res: " $1 " came out " id[$1] ", not " $2 > "/dev/stderr"; bad=1 }
             END { exit bad }' "$W/final.ids" "$W/stable.ids"

# 5. an R class per library package that has an R.txt: that library's symbols with the final values, as the
#    Android Gradle plugin makes them; none for the app package nor androidx.recyclerview (both given in src/)
missing=0
for n in "${libs[@]}"; do
  d=$W/aar/$n; [ -s "$d/R.txt" ] || continue
  p=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$p" in ""|$PKG|androidx.recyclerview) continue;; esac
  f=$T/generated-sources/r/${p//.//}/R.java; [ -f "$f" ] && continue; mkdir -p "$(dirname "$f")"
  awk -v pkg="$p" -v lib="$n" 'FNR==NR { line[$2" "$3]=$0; next }
    FNR==1 { printf "package %s;\n\npublic final class R {\n  private R() {}\n", pkg }
    { k=$2" "$3; l=(k in line) ? line[k] : ""; if (l=="") { miss++; if (miss<4) print "android-res: " lib ": no " k > "/dev/stderr" }
      if ($2!=cur) { if (cur!="") print "  }"; cur=$2; printf "  public static final class %s {\n    private %s() {}\n", cur, cur }
      if ($1=="int[]") { v=l; sub(/^[^{]*/,"",v); if (v=="") v="{ }"; printf "    public static final int[] %s = %s;\n", $3, v }
      else { split(l, a, " "); printf "    public static final int %s = %s;\n", $3, (l=="") ? "0" : a[4] } }
    END { if (cur!="") print "  }"; print "}"; exit miss > 0 }' "$W/R.txt" "$d/R.txt" > "$f" || missing=$((missing+1))
done
echo "android-res: R classes for $(find "$T/generated-sources/r" -name R.java | wc -l) library packages ($missing with symbols that are not in the table, set to 0)"

# 6. Robolectric (binary resources) finds the app through com/android/tools/test_config.properties on the test class path
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=$PKG
PROPS
