#!/bin/bash
# Unpacks the AARs onto the class path and links the resources with Debian's aapt:
# R for the app and every AAR package, and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")"
res=(); pk=()
mkdir -p target/classes
for a in target/aars/*.aar; do
  n=target/aar/$(basename "$a" .aar); mkdir -p "$n"
  (cd "$n" && jar xf "$OLDPWD/$a")
  [ -f "$n/classes.jar" ] && (cd target/classes && jar xf "$OLDPWD/$n/classes.jar")
done
for d in target/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2); [ -n "$p" ] && pk+=("$p")
done
rm -rf target/classes/META-INF/*.kotlin_module
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F target/resources.ap_
# the app keeps its own Manifest class in src/main/java
rm -f target/generated-sources/r/com/talderix/yxcarloan/Manifest.java
cat > target/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
EOT
