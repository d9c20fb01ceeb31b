#!/bin/bash
# Android part of the Maven build; exec-maven-plugin runs it in generate-sources, right after
# maven-dependency-plugin has copied the AARs into target/aar/main (compile+runtime scope) and
# target/aar/test (all scopes).
#  1. AAR classes.jar (+ libs/*.jar): main AARs into target/classes, test-only AARs into
#     target/test-classes, so kotlinc, javac and Surefire all see them.
#  2. aapt (v1, Debian) links src/main/res + every AAR res/ (made aapt-v1-readable by
#     aapt1-compat.pl) against framework-res.apk (API 29) plus fwext.apk (the public resources of
#     API 30-35 with their real IDs): R.java for the app and for every library package, and the
#     resource apk that Robolectric loads.
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
: "${BASEDIR:?}" "${BUILDDIR:?}" "${ANDROID_PACKAGE:?}" "${FRAMEWORK_RES:?}"
MIN_SDK=${MIN_SDK:-21}; TARGET_SDK=${TARGET_SDK:-35}
AAR=$BUILDDIR/aar; OUT=$BUILDDIR/android; GEN=$BUILDDIR/generated-sources/r
TOOLS=$BASEDIR/tools
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }
ms() { echo $(( ($(date +%s%N) - $1) / 1000000 )); }
t0=$(date +%s%N)
mkdir -p "$OUT" "$GEN" "$BUILDDIR/classes" "$BUILDDIR/test-classes"

# --- 1. classes --------------------------------------------------------------------------------
unzip_to() { # zip destdir [entries...]
  local z=$1 d=$2; shift 2; mkdir -p "$d"
  if command -v unzip >/dev/null; then
    unzip -qo "$z" "$@" -x 'META-INF/MANIFEST.MF' -d "$d" >/dev/null 2>&1 || [ $? -eq 11 ]   # 11: an entry absent
  else
    (cd "$d" && jar xf "$z" "$@" && rm -f META-INF/MANIFEST.MF)
  fi
}
set_now=$( (cd "$AAR" && ls main/*.aar test/*.aar 2>/dev/null) | sort; echo "jetify: ${JETIFY:-}")
if [ "$set_now" != "$(cat "$OUT/aar-set.txt" 2>/dev/null)" ]; then
  # The AAR set changed (or first build): start from empty class folders, so that no class of an
  # old version survives; Maven recompiles the sources afterwards.
  rm -rf "$BUILDDIR/classes" "$BUILDDIR/test-classes" "$AAR/x" "$OUT/aar-set.txt"
  mkdir -p "$BUILDDIR/classes" "$BUILDDIR/test-classes"
  for j in ${JETIFY:-}; do   # AARs still built on the support library: AndroidX names, as Jetifier gives them
    for a in "$AAR"/main/$j-*.aar "$AAR"/test/$j-*.aar; do
      [ -f "$a" ] || continue
      java -cp "$(ls "$BUILDDIR"/jetifier/*.jar | paste -sd:)" "$TOOLS/Jetify.java" "$a" "$a.jetified"
      mv "$a.jetified" "$a"
    done
  done
  n=0; NEWRES=()
  for a in "$AAR"/main/*.aar "$AAR"/test/*.aar; do
    [ -f "$a" ] || continue
    name=$(basename "$a" .aar); x=$AAR/x/$name; dest=$BUILDDIR/classes
    if [ "$a" = "$AAR/test/$name.aar" ]; then
      [ -f "$AAR/main/$name.aar" ] && continue
      dest=$BUILDDIR/test-classes
    fi
    unzip_to "$a" "$x" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt
    for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$dest"; done
    [ -d "$x/res" ] && NEWRES+=("$x/res")
    n=$((n+1))
  done
  [ ${#NEWRES[@]} -eq 0 ] || perl "$TOOLS/aapt1-compat.pl" "${NEWRES[@]}"
  # All classes.jar share one folder: two Kotlin modules of the same name would overwrite each
  # other's META-INF/<name>.kotlin_module, and kotlinc would miss their top-level functions.
  clash=$(for x in "$AAR"/x/*/; do
            [ -f "$x/classes.jar" ] && unzip -Z1 "$x/classes.jar" 2>/dev/null | grep '\.kotlin_module$' | sort -u || true
          done | sort | uniq -d | tr '\n' ' ' || true)
  [ -z "$clash" ] || echo "WARNING: kotlin_module name clash between AARs: $clash" >&2
  (cd "$BUILDDIR/classes" && find . -type f | sort) > "$OUT/aar-classes.txt"   # sources.sh keeps only these
  echo "$set_now" > "$OUT/aar-set.txt"
  echo "android-res: extracted $n AARs ($(ms $t0) ms)"
fi

# --- 2. resources ------------------------------------------------------------------------------
FWEXT=$OUT/fwext.apk
if [ ! -f "$FWEXT" ] || [ "$TOOLS/fwext/res/values/public.xml" -nt "$FWEXT" ]; then
  aapt package -f -x -M "$TOOLS/fwext/AndroidManifest.xml" -S "$TOOLS/fwext/res" -F "$FWEXT"
fi
# merged manifest: the app's + the components of every library manifest (main and test-only AARs,
# e.g. androidx.startup's provider, ui-test-manifest's ComponentActivity, androidx.test's activities)
MANIFEST=$OUT/AndroidManifest.xml
LIBMF=(); for x in "$AAR"/x/*/AndroidManifest.xml; do [ -f "$x" ] && LIBMF+=("$x"); done
perl "$TOOLS/merge-manifest.pl" "$ANDROID_PACKAGE" "$BASEDIR/src/main/AndroidManifest.xml" "$MANIFEST.tmp" "${LIBMF[@]}" >/dev/null
if cmp -s "$MANIFEST.tmp" "$MANIFEST"; then rm "$MANIFEST.tmp"; else mv "$MANIFEST.tmp" "$MANIFEST"; fi
APK=$OUT/resources.ap_
inputs_newer=$( { [ -f "$APK" ] || echo x; } ; find "$MANIFEST" "$OUT/aar-set.txt" "$FWEXT" \
                  "$BASEDIR/src/main/res" "$BASEDIR/src/main/assets" -newer "$APK" 2>/dev/null | head -1 || true)
if [ -n "$inputs_newer" ] || [ ! -d "$GEN/$(echo "$ANDROID_PACKAGE" | tr . /)" ]; then
  t1=$(date +%s%N)
  S_ARGS=(); PKGS=()
  [ -d "$BASEDIR/src/main/res" ] && S_ARGS+=(-S "$BASEDIR/src/main/res")   # the app's res wins
  # main AARs, then test-only AARs (their manifests are merged too, and reference their resources)
  for d in $( (cd "$AAR" && ls main/*.aar; ls test/*.aar) 2>/dev/null | sed 's#^[a-z]*/##; s#\.aar$##' | awk '!seen[$0]++'); do
    d=$AAR/x/$d; [ -d "$d" ] || continue
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && S_ARGS+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then                  # a library with resources gets its own R class
      p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$p" ] || { echo "no package in $d/AndroidManifest.xml" >&2; exit 1; }
      [ "$p" != "$ANDROID_PACKAGE" ] && PKGS+=("$p")
    fi
  done
  IFS=: read -ra XP <<< "${APP_EXTRA_PACKAGES:-}"; PKGS+=("${XP[@]}")   # the app's other R packages, same ids
  EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
  A_ARGS=(); [ -d "$BASEDIR/src/main/assets" ] && A_ARGS=(-A "$BASEDIR/src/main/assets")
  rm -rf "$GEN" "$APK"; mkdir -p "$GEN"
  set +e
  aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$MANIFEST" "${S_ARGS[@]}" "${A_ARGS[@]}" \
    -I "$FWEXT" -I "$FRAMEWORK_RES" \
    --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
    --extra-packages "$EXTRA" \
    -J "$GEN" -F "$APK" > "$OUT/aapt.log" 2>&1
  rc=$?; set -e
  grep -v '^ResourceType W' "$OUT/aapt.log" >&2 || true
  [ $rc -eq 0 ] || { rm -f "$APK"; echo "aapt failed ($rc)" >&2; exit 1; }
  echo "android-res: aapt linked $(( ${#S_ARGS[@]} / 2 )) res folders, R for $(( ${#PKGS[@]} + 1 )) packages ($(ms $t1) ms)"
fi

# --- 3. Robolectric ---------------------------------------------------------------------------
CFG=$BUILDDIR/test-classes/com/android/tools
mkdir -p "$CFG"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$APK"
  [ -d "$BASEDIR/src/main/assets" ] && echo "android_merged_assets=$BASEDIR/src/main/assets"
  echo "android_custom_package=$ANDROID_PACKAGE"
} > "$CFG/test_config.properties"
