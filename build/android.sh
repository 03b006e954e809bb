#!/usr/bin/env bash
# Android part of the Maven build (called by maven-antrun in generate-sources, from the project root):
# unpacks the AARs that Maven listed, puts their classes on the class paths, and runs Debian's aapt v1
# to make R (the app's and each library's), the resource apk and Robolectric's test config.
set -euo pipefail
FRAMEWORK_RES="$1"
T=target
AAR=$T/aar
mkdir -p $AAR $T/classes $T/test-classes $T/generated-sources/r $T/assets

# 1. Unpack each AAR once; its classes.jar and libs/*.jar go into the main or test classes.
unpack() { # list, classes dir
    while read -r f || [ -n "$f" ]; do
        [ -n "$f" ] || continue
        name=$(basename "$f" .aar)
        dir=$AAR/$name
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            unzip -q -o "$f" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
            done
            touch "$dir/.done"
        fi
        echo "$name"
    done < "$1"
}
unpack $T/aars-main.txt $T/classes > $T/aars-main.names
unpack $T/aars-test.txt $T/test-classes > /dev/null

# 2. Library resources, rewritten for aapt v1 (API 29 framework); assets merged into one folder.
RES_ARGS=()
rm -rf $T/aar-res; mkdir -p $T/aar-res
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
while read -r name || [ -n "$name" ]; do
    dir=$AAR/$name
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." $T/assets/
    [ -d "$dir/res" ] || continue
    res=$T/aar-res/$name
    cp -r "$dir/res" "$res"
    find "$res" -maxdepth 1 -type d \( -name '*-v3?' -o -name '*-v4?' \) -exec rm -rf {} +
    find "$res" -path '*/values*/*.xml' -exec perl -0pi -e '
        s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
        s{(<declare-styleable.*?</declare-styleable>)}{ my $b = $1; $b =~ s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $b =~ s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g; $b }gse;
        s{<dimen name="([^"]*)">([^<]*%)</dimen>}{<item type="dimen" name="$1" format="fraction">$2</item>}g;
        s{<font name="([^"]*)">([^<]*)</font>}{<item type="font" name="$1">$2</item>}g;
    ' {} +
    find "$res" -type f -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    RES_ARGS+=(-S "$res")
done < $T/aars-main.names

# 3. aapt: the app's R, R.txt and the resource apk.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    -A $T/assets -I "$FRAMEWORK_RES" -J $T/generated-sources/r --output-text-symbols $T -F $T/resources.ap_

# 4. One R per library package, with the library's own symbols and the app's values.
while read -r name || [ -n "$name" ]; do
    dir=$AAR/$name
    [ -s "$dir/R.txt" ] || continue
    pkg=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$dir/AndroidManifest.xml")
    [ -n "$pkg" ] && [ "$pkg" != com.tallerex.customer ] || continue
    out=$T/generated-sources/r/${pkg//.//}
    mkdir -p "$out"
    awk -v pkg="$pkg" '
        FNR == NR { key = $2 " " $3; line[key] = $0; next }
        { key = $2 " " $3; if (key in line && !(key in seen)) { seen[key] = 1; types[$2] = types[$2] "\n" line[key] } }
        END {
            print "package " pkg ";\npublic final class R {"
            for (t in types) {
                print "  public static final class " t " {"
                n = split(substr(types[t], 2), rows, "\n")
                for (i = 1; i <= n; i++) {
                    split(rows[i], f, " ")
                    value = rows[i]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
                    print "    public static final " f[1] " " f[3] " = " value ";"
                }
                print "  }"
            }
            print "}"
        }' $T/R.txt "$dir/R.txt" > "$out/R.java"
done < $T/aars-main.names

# 5. Robolectric reads the manifest, the resource apk and the package from here.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.tallerex.customer
EOF
