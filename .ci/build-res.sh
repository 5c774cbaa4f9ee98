#!/usr/bin/env bash
# Android resources + AAR handling for a plain-Maven Robolectric build.
# Run by exec-maven-plugin in generate-sources:   build-res.sh <basedir> <build dir> [R mode]
#   R mode "extra-packages" (default): aapt --extra-packages writes the full R for every library package
#   R mode "rtxt": aapt writes only R.txt; each library R is cut down to the symbols of its own R.txt
# Needs (Debian): apt-get install aapt android-framework-res unzip
set -euo pipefail
BASE=$1
T=$2
R_MODE=${3:-extra-packages}
APP_PKG=cn.drabevex.dict.hanzi
FW=/usr/share/android-framework-res/framework-res.apk   # aapt cannot read the android-all jar
AAR=$T/aar                # *.aar, copied by maven-dependency-plugin copy-dependencies
UNP=$T/aar-unpacked       # one folder per AAR
GEN=$T/generated-sources/r  # exec-maven-plugin <sourceRoot>: library R classes
SYM=$T/aapt-symbols       # aapt's R.txt for the whole merged table (+ its R.java for the app, not compiled)
APK=$T/hanzi-resources.ap_

rm -rf "$UNP" "$GEN" "$SYM"
mkdir -p "$UNP" "$GEN" "$SYM" "$T/classes" "$T/test-classes/com/android/tools"

# 1. unzip each AAR into its own folder (repository layout => no name clashes)
while IFS= read -r aar; do
  rel=${aar#"$AAR"/}
  mkdir -p "$UNP/${rel%.aar}"
  unzip -qo "$aar" -d "$UNP/${rel%.aar}"
done < <(find "$AAR" -name '*.aar' | sort)

# 2. aapt (v1, Android 10) cannot read some things aapt2 writes into AAR res/, rewrite them:
#  - <id name="x"/>                                   -> <item type="id" name="x"/>
#  - <attr format="float" name="android:alpha"/> in a declare-styleable ("already defined") -> no format
#  - "@id/x" used before the "@+id/x" that declares it (forward reference in a layout) -> "@+id/x"
find "$UNP" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
find "$UNP" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

# 3. classes.jar (+ libs/*.jar) of every AAR -> target/classes, which Maven puts on the
#    compile and test class paths; collect res/ folders and the packages that need an R class.
#    Order of -S: app first (first one wins), then libraries by size of their R.txt (transitive
#    symbol list, so a library comes before the libraries it depends on).
res_args=(-S "$BASE/src/main/res" -S "$BASE/stubs/res")
libs=()    # "<R.txt lines> <folder>"
pkgs=()    # packages whose code may use an R class (non-empty R.txt)
while IFS= read -r manifest; do
  d=$(dirname "$manifest")
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi; done
  n=0; if [ -f "$d/R.txt" ]; then n=$(wc -l < "$d/R.txt"); fi
  if [ "$n" -gt 0 ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"); fi
  libs+=("$n $d")
done < <(find "$UNP" -name AndroidManifest.xml | sort)
rm -f "$T/classes/META-INF/MANIFEST.MF"

sorted=$(printf '%s\n' "${libs[@]}" | sort -k1,1nr -k2)
while read -r n d; do
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
done <<< "$sorted"

# 4. compile all resources into one package (0x7f) + assets into the .ap_ that Robolectric loads.
#    --output-text-symbols: R.txt of the merged table, used below.
aapt_args=(package -f --auto-add-overlay
  -M "$BASE/src/main/AndroidManifest.xml"
  "${res_args[@]}"
  -A "$BASE/src/main/assets"
  -I "$FW"
  --output-text-symbols "$SYM"
  -F "$APK")

if [ "$R_MODE" = extra-packages ]; then
  # 5a. aapt writes R.java for the app package and, with the same ids, for every library package
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  aapt "${aapt_args[@]}" -m -J "$GEN" --extra-packages "$extra"
  mv "$GEN/${APP_PKG//.//}/R.java" "$SYM/R.java"     # the app's R is hand-written (step 6)
else
  aapt "${aapt_args[@]}" -J "$SYM"
  # 5b. one R class per library package, holding exactly the symbols of that library's R.txt with
  #     the ids aapt just assigned, like AGP (--extra-packages writes the whole 36k-line table into
  #     every package: 49 MB of R.java, about +18 s of javac).
  while read -r n d; do
    [ "$n" -gt 0 ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    out="$GEN/${pkg//.//}/R.java"
    [ -f "$out" ] && continue          # same package in two AARs: first (largest R.txt) wins
    [ -f "$BASE/src/main/java/${pkg//.//}/R.java" ] && continue   # hand-written R (androidx.recyclerview)
    mkdir -p "$(dirname "$out")"
    awk -v pkg="$pkg" '
      NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[k] = v; next }
      {
        k = $2 " " $3
        if (!(k in id)) next    # symbol of an older dependency version, gone from the merged table (AGP drops these too)
        if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
        body[$2] = body[$2] "        public static final " $1 " " $3 " = " id[k] ";\n"
      }
      END {
        print "package " pkg ";\n\npublic final class R {"
        for (i = 1; i <= nt; i++) printf "    public static final class %s {\n%s    }\n", types[i], body[types[i]]
        print "}"
      }' "$SYM/R.txt" "$d/R.txt" > "$out"
  done <<< "$sorted"
fi

# 5c. the stand-ins' package cn.drabevex.android has no R.txt of its own: its R is the whole table
mkdir -p "$GEN/cn/drabevex/android"
awk '
  $1 == "int" { body[$2] = body[$2] "        public static final int " $3 " = " $4 ";\n"; if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 } }
  END {
    print "package cn.drabevex.android;\n\npublic final class R {"
    for (i = 1; i <= nt; i++) if (types[i] != "styleable") printf "    public static final class %s {\n%s    }\n", types[i], body[types[i]]
    print "}"
  }' "$SYM/R.txt" > "$GEN/cn/drabevex/android/R.java"

# 6. the app's R is hand-written (src/main/java/.../R.java, ids pinned by res/values/public.xml):
#    fail the build if any of its fields differs from the table aapt built.
HAND="$BASE/src/main/java/${APP_PKG//.//}/R.java"
if [ -f "$HAND" ]; then
  awk '
    NR == FNR { if ($1 == "int") id[$2 " " $3] = tolower($4); next }
    /class [A-Za-z_]+/ { for (i = 1; i <= NF; i++) if ($i == "class") { t = $(i + 1); sub(/\{.*/, "", t) } }
    /static( final)? int [A-Za-z_0-9]+ *=/ {
      line = $0; sub(/.*int /, "", line); split(line, a, "="); name = a[1]; gsub(/ /, "", name)
      val = a[2]; gsub(/[ ;]/, "", val)
      hex = (val ~ /^0[xX]/) ? tolower(val) : sprintf("0x%08x", val + 0)
      if ((t " " name) in id && id[t " " name] != hex) { printf "R.%s.%s = %s but aapt assigned %s\n", t, name, hex, id[t " " name]; bad = 1 }
      if ((t " " name) in id) n++
    }
    END { if (bad) exit 1; printf "hand-written R: %d ids match the resource table\n", n }' "$SYM/R.txt" "$HAND"
fi

# 7. tell Robolectric where the binary resources are (keys read by DefaultManifestFactory)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
