#!/usr/bin/env python3
"""Finds the files that keep the build from compiling and names them in the outside list.

usage: tools/outside-list.py [--wip] [BUILD_DIR [LIST]]   (defaults: target, outside-build.txt)
Compiles (mvn compile) again and again; each round adds the files that the compilers report errors in
to LIST, until the rest compiles. Prints the files it added. Use it to see what a change breaks: a
file of your own that it names is yours to mend, not to list."""
import os, re, subprocess, sys

wip = "--wip" in sys.argv   # also list files written since the first commit that fail (work in progress)
sys.argv = [a for a in sys.argv if a != "--wip"]
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
build = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(base, "target"))
lst = os.path.abspath(sys.argv[2] if len(sys.argv) > 2 else os.path.join(base, "outside-build.txt"))
ERR = re.compile(r"^\[ERROR\] (?:file://)?" + re.escape(build) + r"/src/(\S+?\.(?:kt|java))[:\[]")
first = subprocess.run(["git", "-C", base, "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
original = set(subprocess.run(["git", "-C", base, "ls-tree", "-r", "--name-only", first], capture_output=True, text=True).stdout.split())
added = []
for rnd in range(40):
    r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(base, "pom.xml"), "compile",
                        "-Dbuild.dir=" + build, "-Doutside.list=" + lst], capture_output=True, text=True)
    built = {}
    for f in open(os.path.join(build, "built-sources.txt")).read().split():
        rel = f.split("/java/", 1)[1] if "/java/" in f else f
        built[rel] = f
    bad = sorted({built[m.group(1)] for ln in r.stdout.splitlines() for m in [ERR.match(ln)] if m and m.group(1) in built})
    if r.returncode == 0:
        break
    if not bad:
        sys.exit("the build fails, but not in a source file:\n" + r.stdout[-3000:])
    new = [b for b in bad if b not in original]
    if new and not wip:   # files written since the first commit are mended, never listed
        sys.exit("these files are not the first commit's; mend them:\n" + "\n".join(new) + "\n" +
                 "\n".join(l for l in r.stdout.splitlines() if any(n.split("/java/", 1)[-1] in l for n in new))[:20000])
    with open(lst, "a") as f:
        f.write("".join(b + "\n" for b in bad))
    added += bad
    print(f"round {rnd}: {len(bad)} files added", file=sys.stderr)
lines = open(lst).read().splitlines()
head = [l for l in lines if l.startswith("#")]
open(lst, "w").write("\n".join(head + sorted(set(l for l in lines if l and not l.startswith("#")))) + "\n")
print("\n".join(added))
