#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs in target/aars (their classes go to target/classes),
# links src/main/res with the libraries' res through Debian's aapt, and makes the key store ($1) of the
# upload server's stand-in (stubs/StatsServer.java), which the tests also trust.
set -euo pipefail
t=target
res=(-S src/main/res)
pkgs=()
mkdir -p $t/classes $t/generated-sources/aapt $t/test-classes/com/android/tools
for aar in $t/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -q "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d $t/classes; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt1 takes no <id> tag in values: write it as an <item type="id">.
    if [ -f "$d/res/values/values.xml" ]; then sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"; fi
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/aapt -F $t/resources.ap_
# The committed R.java stays the app's R.
rm -f $t/generated-sources/aapt/com/example/bballstats/R.java
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.example.bballstats
PROPS
if [ ! -f "$1" ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keystore "$1" -storepass stubpass -dname CN=scoresheet.example \
    -ext SAN=dns:scoresheet.example -validity 3650
fi
