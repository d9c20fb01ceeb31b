#!/bin/bash
# Links the sources that the build compiles into $BUILDDIR/src: every .java/.kt file of src/main/java
# and stubs/sdk, except the first commit's files named in outside-build.txt (one path a line, relative
# to the repository; '#' starts a comment). Run by exec-maven-plugin in generate-sources.
set -euo pipefail
: "${BASEDIR:?}" "${BUILDDIR:?}"
LIST=${OUTSIDE_LIST:-$BASEDIR/outside-build.txt}
SRC=$BUILDDIR/src
rm -rf "$SRC"; mkdir -p "$SRC"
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
