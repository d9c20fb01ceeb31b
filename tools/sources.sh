#!/bin/bash
# Links the sources that the build compiles into $BUILDDIR/src: every .java/.kt file of src/main/java
# and stubs/sdk, except the first commit's files named in outside-build.txt (one path a line, relative
# to the repository; '#' starts a comment). Run by exec-maven-plugin in generate-sources.
set -euo pipefail
: "${BASEDIR:?}" "${BUILDDIR:?}"
LIST=${OUTSIDE_LIST:-$BASEDIR/outside-build.txt}
SRC=$BUILDDIR/src
rm -rf "$SRC"; mkdir -p "$SRC"
# forget the classes compiled last time (a class whose source has left the build must not linger): keep only
# the AAR classes that tools/android-res.sh extracted
if [ -f "$BUILDDIR/android/aar-classes.txt" ] && [ -d "$BUILDDIR/classes" ]; then
  (cd "$BUILDDIR/classes" && find . -type f | sort | comm -23 - "$BUILDDIR/android/aar-classes.txt" | xargs -r rm -f)
fi
cd "$BASEDIR"
find src/main/java $( [ -d stubs/sdk ] && echo stubs/sdk ) -name '*.java' -o -name '*.kt' | sort > "$BUILDDIR/all-sources.txt"
touch "$LIST"; sed 's/#.*//; s/[[:space:]]*$//; /^$/d' "$LIST" | sort -u > "$BUILDDIR/outside.txt"
comm -23 "$BUILDDIR/all-sources.txt" "$BUILDDIR/outside.txt" > "$BUILDDIR/built-sources.txt"
while IFS= read -r f; do
  rel=${f#src/main/java/}; rel=${rel#stubs/sdk/java/}
  mkdir -p "$SRC/$(dirname "$rel")"
  ln -s "$BASEDIR/$f" "$SRC/$rel"
done < "$BUILDDIR/built-sources.txt"
echo "sources: $(wc -l < "$BUILDDIR/built-sources.txt") files built, $(wc -l < "$BUILDDIR/outside.txt") outside the build"
