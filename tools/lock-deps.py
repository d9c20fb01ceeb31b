#!/usr/bin/env python3
"""Flatten the dependency closure of a "spec" POM into an explicit list (a lock list).

Why: Gradle-published AndroidX/material POMs often declare AAR dependencies without
<type>aar</type>, so Maven looks for a .jar that does not exist; they also use exact ranges
like [2.8.7,2.8.7] that make Maven's nearest-wins resolution fail. This tool resolves the graph
the Gradle way (highest requested version wins, iterating with dependencyManagement pins until
stable), reads each artifact's real <packaging> from its POM, and writes every artifact as a
direct dependency with the right <type>, its version, its scope, and a *:* exclusion, between
  <!-- BEGIN LOCKED DEPENDENCIES --> and <!-- END LOCKED DEPENDENCIES -->  of the target POM.

usage: lock-deps.py SPEC_POM TARGET_POM        (env MVN_REPO = local repo, optional)
Needs only mvn (maven-dependency-plugin 3.8.1 tree -Dverbose collects POMs, resolves no jars).
"""
import os, re, subprocess, sys, tempfile

SPEC, TARGET = sys.argv[1], sys.argv[2]
REPO = os.environ.get("MVN_REPO") or os.path.expanduser("~/.m2/repository")
MVN = ["mvn", "-B", "-q", "-Dmaven.repo.local=" + REPO]
# artifacts always forced to one version (Gradle aligns these through module metadata)
KOTLIN_ALIGN = ("kotlin-stdlib", "kotlin-stdlib-jdk7", "kotlin-stdlib-jdk8")

def vkey(v):
    out = []
    for part in re.split(r"[.\-]", v):
        out.append((0, int(part), "") if part.isdigit() else (1, 0, part))
    return out

spec = open(SPEC).read()
kotlin_version = re.search(r"<kotlin.version>([^<]+)</kotlin.version>", spec).group(1)
COORD = re.compile(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle)(?::([\w.\-]+))?:([\w.\-]+):(compile|runtime|test|provided|system)")

def run_tree(pins):
    dm = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>{t}</type></dependency>\n"
        for (g, a), v in sorted(pins.items()) for t in ("jar", "aar"))
    work = spec.replace("<dependencyManagement>\n    <dependencies>",
                        "<dependencyManagement>\n    <dependencies>\n" + dm, 1)
    d = os.path.dirname(os.path.abspath(SPEC))
    with tempfile.NamedTemporaryFile("w", suffix=".xml", dir=d, delete=False) as f:
        f.write(work); wp = f.name
    out = wp + ".tree"
    try:
        r = subprocess.run(MVN + ["-f", wp, "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree",
                                  "-Dverbose", "-DoutputFile=" + out], capture_output=True, text=True)
        if r.returncode:
            m = re.search(r"Could not resolve version conflict among \[(.*?)\] ->", r.stdout, re.S)
            if not m:
                sys.exit("mvn tree failed:\n" + r.stdout[-4000:])
            # exact ranges [x,x] that disagree: pin that artifact at the highest of them and retry
            finals = [path.split(" -> ")[-1].split(":") for path in m.group(1).split(", ")]
            g, a = finals[0][0], finals[0][1]
            pins[(g, a)] = max((f[3].strip("[]").split(",")[0] for f in finals), key=vkey)
            print(f"  range conflict: pin {g}:{a} {pins[(g, a)]}", file=sys.stderr)
            return run_tree(pins)
        return open(out).read().splitlines()[1:]
    finally:
        for x in (wp, out):
            if os.path.exists(x): os.remove(x)

# versions fixed by the spec's own <dependencyManagement> win over anything requested
dm_spec = spec[spec.index("<dependencyManagement>"):spec.index("</dependencyManagement>")]
FORCED = {(g, a): v for g, a, v in re.findall(
    r"<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>\s*<version>([^<]+)</version>", dm_spec)}

def pom_constraints(g, a, v):
    """Gradle publishes its version constraints (e.g. 'all androidx.lifecycle at one version') as the
    <dependencyManagement> of the POM; Maven ignores them, so apply them here."""
    pom = os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")
    try:
        txt = open(pom).read()
    except OSError:
        return []
    if "<dependencyManagement>" not in txt:
        return []
    dm = txt[txt.index("<dependencyManagement>"):txt.index("</dependencyManagement>")]
    return [(g2, a2, v2.strip("[]").split(",")[0]) for g2, a2, v2 in re.findall(
        r"<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>\s*<version>([^<]+)</version>", dm)]

pins, lines = dict(FORCED), []
for it in range(30):
    lines = run_tree(pins)
    seen = {}
    for ln in lines:
        for m in COORD.finditer(ln):
            seen.setdefault((m.group(1), m.group(2)), set()).add(m.group(5))
        for m in re.finditer(r"(?:omitted for conflict with|version managed from) ([\w.\-]+)", ln):
            c = COORD.search(ln)
            seen[(c.group(1), c.group(2))].add(m.group(1))
    new = {ga: max(vs, key=vkey) for ga, vs in seen.items()}
    changed = True
    while changed:                      # apply published constraints among artifacts in the graph
        changed = False
        for (g, a), v in list(new.items()):
            for g2, a2, v2 in pom_constraints(g, a, v):
                if (g2, a2) in new and vkey(v2) > vkey(new[(g2, a2)]) and (g2, a2) not in FORCED:
                    new[(g2, a2)] = v2; changed = True
    for ga in new:
        if ga[0] == "org.jetbrains.kotlin" and ga[1] in KOTLIN_ALIGN:
            new[ga] = kotlin_version
    new.update({ga: v for ga, v in FORCED.items() if ga in new})
    if new == pins:
        break
    pins = new
    print(f"iteration {it}: {len(pins)} artifacts", file=sys.stderr)

# final scope and node type (from nodes that were not omitted)
scope, classifier = {}, {}
rank = {"compile": 0, "provided": 1, "runtime": 0, "system": 1, "test": 2}
for ln in lines:
    if "omitted for" in ln:
        continue
    m = COORD.search(ln)
    if not m: continue
    ga = (m.group(1), m.group(2)); s = m.group(6)
    s = "compile" if s == "runtime" else s
    if ga not in scope or rank[s] < rank[scope[ga]]:
        scope[ga] = s
    if m.group(4): classifier[ga] = m.group(4)

def packaging(g, a, v):
    pom = os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")
    try:
        m = re.search(r"<packaging>\s*([\w.\-]+)\s*</packaging>", open(pom).read())
    except OSError:
        return "jar"
    if m: return m.group(1)
    # some Android POMs name no packaging though they publish an AAR only
    return "aar" if (g, a) in AAR_ONLY or os.path.exists(pom[:-4] + ".aar") else "jar"

AAR_ONLY = {("androidx.camera", "camera-lifecycle"), ("androidx.camera", "camera-view"),
            ("androidx.compose.ui", "ui-viewbinding"), ("androidx.databinding", "databinding-runtime"),
            ("androidx.navigation", "navigation-fragment-ktx")}

out = []
for (g, a) in sorted(pins):
    v = pins[(g, a)]
    p = packaging(g, a, v)
    if p == "pom":
        continue                    # POM-only artifacts carry nothing for a class path
    t = "aar" if p == "aar" else "jar"
    s = scope.get((g, a), "compile")
    x = f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
    if t != "jar": x += f"<type>{t}</type>"
    if (g, a) in classifier: x += f"<classifier>{classifier[(g, a)]}</classifier>"
    if s != "compile": x += f"<scope>{s}</scope>"
    x += "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    out.append((s != "compile", s, g, a, "    " + x))
out.sort()
block = "\n".join(x[-1] for x in out)
tgt = open(TARGET).read()
b, e = "<!-- BEGIN LOCKED DEPENDENCIES -->", "<!-- END LOCKED DEPENDENCIES -->"
i, j = tgt.index(b) + len(b), tgt.index(e)
open(TARGET, "w").write(tgt[:i] + "\n" + block + "\n    " + tgt[j:])
n_aar = sum(1 for x in out if "<type>aar</type>" in x[-1])
print(f"wrote {len(out)} dependencies ({n_aar} aar) into {TARGET}", file=sys.stderr)
