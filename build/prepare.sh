#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  - puts the classes of the AAR dependencies on the class path (target/classes, androidx.test's on target/test-classes);
#  - has Debian's aapt write R.java and package src/main/res into an apk for Robolectric's binary resource mode;
#  - builds the native stand-in of the FcodeEnc/FcodeDec libraries (stubs/native);
#  - writes the setting that points the app at the shop server's stand-in: a hosts file and a key store.
set -euo pipefail
T=$1; JH=$2
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar" "$T/generated-sources/r" "$T/native"

res=(); pkgs=()
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
  case "$n" in androidx.test*) out="$T/test-classes";; *) out="$T/classes";; esac
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d "$out" -x "META-INF/*" || [ $? = 11 ]; }
  case "$n" in
    *support-compat-*|*support-media-compat-*|*coordinatorlayout-*|*recyclerview-v7-*)
      res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)");;
  esac
done

mkdir -p src/main/res src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.lanbelor.app
P

# native stand-in of the codec libraries
[ -f stubs/native/fcode.c ] && for l in FcodeEnc FcodeDec; do
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/lib$l.so" stubs/native/fcode.c
done

# hosts file and key store for the shop server's stand-in
hosts="interface.app.example interface.shop.example interface.example api.example shop.example www.shop.example m.shop.example bbs.shop.example sale.shop.example image.shop.example img.shop.example newimg.shop.example paynotify.shop.example portal.example api2.ofpay.com mapi.alipay.com dev.umeng.com wsq.umeng.com localhost"
echo "127.0.0.1 $hosts" > "$T/hosts"
if [ ! -f "$T/shop.jks" ]; then
  san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done); san=${san%,}
  keytool -genkeypair -alias shop -keyalg RSA -keysize 2048 -validity 3650 -dname CN=interface.app.example \
    -ext "san=$san,ip:127.0.0.1" -keystore "$T/shop.jks" -storepass changeit -keypass changeit -storetype JKS 2>/dev/null
fi
