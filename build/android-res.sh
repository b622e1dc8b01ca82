#!/usr/bin/env bash
# Android build glue for Maven (run by exec-maven-plugin in generate-sources).
#  1. explodes every AAR that maven-dependency-plugin copied to target/aars/{main,test};
#     main AARs' classes.jar (+ libs/*.jar) go into target/classes, test-only AARs' into target/test-classes
#  2. runs aapt (v1) over src/main/res + every main AAR's res/ against the framework-res.apk:
#     R.java for the app package and for every AAR package with a non-empty R.txt -> target/generated-sources/r
#     compiled resources apk -> target/android/resources.ap_
#  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes
# Usage: android-res.sh <basedir> <app-package> [<build-dir>]
set -euo pipefail
BASE=$(cd "$1" && pwd); APP_PKG=$2
T=${3:-$BASE/target}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "missing $FW: apt-get install -y android-framework-res" >&2; exit 1; }
X=$T/aar-exploded; GEN=$T/generated-sources/r; OUT=$T/android
rm -rf "$X" "$GEN" "$OUT"
mkdir -p "$X" "$GEN" "$OUT/assets" "$T/classes" "$T/test-classes/com/android/tools"

res_args=(-S "$BASE/src/main/res")
pkgs=()
explode() { # <aar> <classes-dir>
  local aar=$1 cls=$2 d
  d=$X/$(basename "$aar" .aar); mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  [ -f "$d/classes.jar" ] && (cd "$cls" && jar xf "$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$cls" && jar xf "$j"); done
  rm -f "$cls/module-info.class"
  return 0
}
shopt -s nullglob
for aar in "$T"/aars/main/*.aar; do
  explode "$aar" "$T/classes"
  d=$X/$(basename "$aar" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not know the AAPT2 shorthand <id name="x"/>: rewrite it to <item type="id" name="x"/>
    # aapt v1 rejects a format= on a framework attribute inside <declare-styleable> (AAPT2 ignores it)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt v1 wants an id to exist before "@id/x" is used; "@+id/x" declares it if needed (same R value)
    find "$d/res" \( -path '*/layout*' -o -path '*/xml*' \) -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then pkgs+=("$pkg"); fi
done
for aar in "$T"/aars/test/*.aar; do
  [ -e "$T/aars/main/$(basename "$aar")" ] && continue
  explode "$aar" "$T/test-classes"
done
# test-only AARs (androidx.test:monitor 1.8.0) carry a Kotlin 2.x .kotlin_module that kotlinc 1.7 cannot parse
rm -f "$T"/test-classes/META-INF/*.kotlin_module
# drop jar manifests copied along with the classes
rm -rf "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

extra=$(IFS=:; echo "${pkgs[*]}")
echo "aapt: ${#res_args[@]} res args, extra packages: $extra"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FW" \
  -J "$GEN" \
  ${extra:+--extra-packages "$extra"} \
  -F "$OUT/resources.ap_"
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
