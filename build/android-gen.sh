#!/bin/bash
# Makes the AARs that Maven copied to target/aars usable by Maven and Robolectric:
#  1. each AAR is unzipped; its classes.jar (and libs/*.jar) are unzipped into target/classes,
#     so they sit on the compile and test class path like the project's own classes;
#  2. the app's res and every AAR's res (rewritten by sanitize-res.py) are linked by Debian's aapt against the framework
#     apk into target/resources.ap_, writing R.java for the app and for every library package;
#  3. target/test-classes/com/android/tools/test_config.properties points Robolectric at them.
# usage: android-gen.sh BASEDIR FRAMEWORK_APK   (Debian aapt; FRAMEWORK_APK = /usr/share/android-framework-res/framework-res.apk)
set -euo pipefail
BASE=$1; FRAMEWORK=$2
T=$BASE/target; AARS=$T/aars; GEN=$T/generated-sources/r
rm -rf "$GEN" "$T/flat"; mkdir -p "$T/classes" "$GEN" "$T/flat" "$T/test-classes/com/android/tools"
# dependency order (dependents first, as dependency:list prints it); reversed below so that
# a library's resources may override those of the libraries it depends on
ORDER=$(sed -n 's/^ *\([^: ]*\):\([^:]*\):aar:\([^:]*\):.*/\1.\2-\3/p' "$T/aar-order.txt" | tac)
RES=(); PKGS=()
for name in $ORDER; do
  a=$AARS/$name.aar; d=$AARS/$name
  [ -f "$a" ] || { echo "missing $a" >&2; exit 1; }
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d "$T/classes" > /dev/null
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=("$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -f "$T/classes/module-info.class"
# the app's other R packages; androidx.test.* keeps the R classes given in src/main/java, whose ids
# res/values/public.xml pins
EXTRA=$(printf '%s\n' "${PKGS[@]}" com.norsatra.sdk com.norsatra.live | grep -v '^androidx\.test\.' | sort -u | paste -sd: -)
MANIFEST=$BASE/src/main/AndroidManifest.xml
# Debian's aapt (v1) needs the AAR res rewritten first (aapt2-only syntax, newer-platform resources)
SAN=$T/res-sanitized; rm -rf "$SAN"; ATTRS=-
if [ "$(basename "$FRAMEWORK")" = framework-res.apk ]; then   # Debian's framework (API 29)
  export MAXAPI=29; ATTRS=$T/framework-attrs.txt
  aapt dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z_]*\).*/\1/p' | sort -u > "$ATTRS"
fi
python3 "$BASE/build/sanitize-res.py" "$SAN" "$ATTRS" "${RES[@]}"
SARGS=(); for ((k=${#RES[@]}-1; k>=0; k--)); do SARGS+=(-S "$SAN/$(basename "$(dirname "${RES[$k]}")")/res"); done   # aapt: first -S wins
# aapt v1 knows no "navigation" type: the graphs are linked as xml resources, and each R class
# gets a navigation class naming the same ids
APPRES=$T/app-res; rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"; NAVS=()
if [ -d "$APPRES/navigation" ]; then
  mkdir -p "$APPRES/xml"; for f in "$APPRES"/navigation/*.xml; do NAVS+=("$(basename "$f" .xml)"); mv "$f" "$APPRES/xml/"; done
  rmdir "$APPRES/navigation"; grep -rl '@navigation/' "$APPRES" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$APPRES" "${SARGS[@]}" \
   -I "$FRAMEWORK" -J "$GEN" --extra-packages "$EXTRA" -F "$T/resources.ap_"
[ ${#NAVS[@]} -eq 0 ] || find "$GEN" -name R.java | xargs python3 -c '
import re, sys
navs = sys.argv[1].split(",")
for path in sys.argv[2:]:
    s = open(path).read()
    xml = re.search(r"public static final class xml \{(.*?)\n    \}", s, re.S)
    ids = dict(re.findall(r"int (\w+)=(0x[0-9a-f]+);", xml.group(1))) if xml else {}
    if all(n in ids for n in navs):
        body = "".join("        public static final int %s=%s;\n" % (n, ids[n]) for n in navs)
        s = s[:s.rstrip().rfind("}")] + "    public static final class navigation {\n" + body + "    }\n}\n"
        open(path, "w").write(s)
' "$(IFS=,; echo "${NAVS[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
P
echo "android-gen: aapt linked ${#RES[@]} AAR res dirs; R classes under $GEN"
