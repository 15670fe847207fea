#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes onto target/classes), links the app's and
# the AARs' resources with Debian's aapt into target/resources.ap_ (the APK Robolectric reads) and
# writes the R classes: the app's from aapt, each library package's from its R.txt (build/rclasses.py).
# Each R.java sits in a folder named by its whole package (javac does not need package folders for the
# files it is given), so pom.xml's excludes of the first commit's R.java files do not match them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FR=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r" "$T/rtxt"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/rtxt" "$T/test-classes/com/android/tools"
SKIP='META-INF/MANIFEST.MF META-INF/*.SF META-INF/*.RSA'
RES=(-S src/main/res)
for a in "$T"/aar/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar-x/$n"
  unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$T/classes" -x $SKIP 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$T/classes" -x $SKIP 2>/dev/null || true; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 syntax: <id name> as <item type="id">, no format= on android: attrs, @+id in layouts
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES+=(-S "$d/res")
  fi
  if [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then
    p=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && cp "$d/R.txt" "$T/rtxt/$p.txt"
  fi
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
for d in "$T"/aar-x/*/assets; do [ -d "$d" ] && ASSETS+=(-A "$d"); done  # the AARs' assets too (PDFBox's fonts)
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FR" -F "$T/resources.ap_" -J "$T/rtxt" --output-text-symbols "$T"
mkdir -p "$T/generated-sources/r/com.bridabex.nebulanotes" && mv "$T/rtxt/R.java" "$T/generated-sources/r/com.bridabex.nebulanotes/"
python3 build/rclasses.py "$T/R.txt" "$T/rtxt" "$T/generated-sources/r"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.bridabex.nebulanotes
PROPS
