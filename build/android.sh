#!/usr/bin/env bash
# Unpacks the AAR libraries onto the class paths and links the app's resources with Debian's aapt:
# R classes into target/generated-sources/aapt, the resource APK into target/app.ap_.
set -e
pkg=$1
T=target
U=$T/aar-unpacked
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $U $T/classes $T/test-classes $T/generated-sources/aapt

# 1. each AAR once: classes.jar and libs/*.jar onto the class path of its scope, res rewritten for aapt v1
stamp=$U/.list
ls $T/aars/*/*.aar | sort > $U/.new
if ! cmp -s $U/.new $stamp; then
  rm -rf $U/* && mkdir -p $U
  for aar in $(cat $U/.new); do
    scope=$(basename "$(dirname "$aar")")
    name=$(basename "$aar" .aar)
    d=$U/$scope/$name
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      # 1 and 11 are unzip's warnings (an empty classes.jar of a resource library; nothing to leave out)
      [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*' 'module-info.class' -d "$out" || { rc=$?; [ $rc = 1 ] || [ $rc = 11 ]; }; }
    done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
  cp $U/.new $stamp
fi

# 2. aapt over the app's res and every AAR's res
args=(); extra=()
for d in $U/compile/*; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && extra+=("$p")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/aapt/*
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -J $T/generated-sources/aapt -F $T/app.ap_
# aapt v1 writes javadoc into every R field: drop the comments to halve the compile time
find $T/generated-sources/aapt -name R.java -exec sed -i -e '/^\s*\/\*\*/,/\*\//d' -e '/^\s*\/\//d' {} +
