#!/usr/bin/env python3
"""Prepares the Android side of the Maven build (run by exec-maven-plugin in generate-sources).

- unpacks each AAR in target/aars (classes.jar and libs/*.jar into target/classes, or
  target/test-classes for the test-only ones) and copies its res/ into a form that
  Debian's aapt v1 (API 29) links;
- links the app's and the libraries' resources with aapt into target/resources.ap_ and
  the R classes into target/generated-sources/r;
- copies src/main/java, less the pom's <excluded.sources> list, into target/src-main;
- writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE = os.path.abspath(sys.argv[1])
T = os.path.join(BASE, "target")
AARS = os.path.join(T, "aars")
WORK = os.path.join(T, "aar-res")
GEN = os.path.join(T, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEST_ONLY = ("androidx.test.",)
APP_PACKAGE = "com.zennetro.odinrunedivination"
# Packages whose R.java the first commit holds itself with fixed ids.
OWN_R = {"androidx.cardview"}


def excluded_sources():
    """Reads the pom's excluded.sources list: `path | reason` a line."""
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    text = ET.parse(os.path.join(BASE, "pom.xml")).find("m:properties/m:excluded.sources", ns).text or ""
    return {line.split("|")[0].strip() for line in text.splitlines() if line.strip()}


def copy_sources():
    src, dst = os.path.join(BASE, "src", "main", "java"), os.path.join(T, "src-main")
    shutil.rmtree(dst, ignore_errors=True)
    skip = excluded_sources()
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in skip:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(root, f), os.path.join(dst, rel))


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out))


def unpack(aar, out_dir, res_dir):
    """Unpacks one AAR's classes into out_dir; returns its package if it has resources."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for n in names:
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                tmp = os.path.join(WORK, "jar.tmp")
                with open(tmp, "wb") as f:
                    f.write(z.read(n))
                with zipfile.ZipFile(tmp) as j:
                    for m in j.namelist():
                        if not m.endswith("/") and not m.startswith("META-INF/versions/"):
                            j.extract(m, out_dir)
        rtxt = z.read("R.txt").decode() if "R.txt" in names else ""
        if not rtxt.strip():
            return None
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        for n in names:
            if n.startswith("res/") and not n.endswith("/"):
                z.extract(n, res_dir)
        return package


def version_over_29(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return m is not None and int(m.group(1)) > 29


def rewrite_res(res, fw, macros):
    """Rewrites one library res/ copy so that aapt v1 against API 29 accepts it."""
    for folder in list(os.listdir(res)):
        if version_over_29(folder):
            shutil.rmtree(os.path.join(res, folder))
    for folder in os.listdir(res):
        d = os.path.join(res, folder)
        for f in os.listdir(d):
            p = os.path.join(d, f)
            if not f.endswith(".xml"):
                continue
            s = open(p, encoding="utf-8").read()
            s = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
            if folder.startswith("values"):
                s = re.sub(r"<!--.*?-->", "", s, flags=re.S)
                s = re.sub(r"<macro [^>]*>.*?</macro>", "", s, flags=re.S)
                s = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', s)
                s = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', s)
                s = re.sub(r"<dimen name=\"([^\"]+)\">([\d.]+%)</dimen>",
                           r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
                s = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r"<attr \1", s)
                s = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", s)
                s = re.sub(r'\s*<attr name="android:(\w+)"[^>]*/>',
                           lambda m: m.group(0) if m.group(1) in fw else "", s)
                s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                           lambda m: m.group(0) if m.group(1) in fw else "", s)
                s = dedupe_styleables(s)
            else:
                s = s.replace('"@id/', '"@+id/')
                s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in fw else "", s)
            open(p, "w", encoding="utf-8").write(s)


def dedupe_styleables(s):
    def one(m):
        seen, lines = set(), []
        for a in re.findall(r"<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>", m.group(2), flags=re.S):
            name = re.search(r'name="([^"]+)"', a).group(1)
            if name not in seen:
                seen.add(name)
                lines.append(a)
        return m.group(1) + "\n" + "\n".join(lines) + "\n" + m.group(3)
    return re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", one, s, flags=re.S)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(res, folder)):
                    s = open(os.path.join(res, folder, f), encoding="utf-8").read()
                    for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', s, flags=re.S):
                        macros[name] = value.strip()
    return macros


def patch_lstar():
    """Re-adds android:lStar, which API 29 lacks, to ColorStateListItem in every R."""
    for root, _, files in os.walk(GEN):
        for f in files:
            p = os.path.join(root, f)
            s = open(p).read()
            m = re.search(r"public static final int\[\] ColorStateListItem\s*=\s*\{\s*([^}]*)\}", s)
            if not m or "ColorStateListItem_android_lStar" in s:
                continue
            n = len([x for x in m.group(1).split(",") if x.strip()])
            s = s[:m.start(1)] + m.group(1).rstrip() + ", android.R.attr.lStar\n    " + s[m.end(1):]
            s = s.replace("public static final int ColorStateListItem_alpha",
                          "public static final int ColorStateListItem_android_lStar = %d;\n"
                          "    public static final int ColorStateListItem_alpha" % n, 1)
            open(p, "w").write(s)


def main():
    copy_sources()
    shutil.rmtree(WORK, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(WORK)
    os.makedirs(GEN)
    res_dirs, packages = [], []
    for aar in sorted(os.listdir(AARS)):
        test = aar.startswith(TEST_ONLY)
        res_dir = os.path.join(WORK, aar[:-4])
        package = unpack(os.path.join(AARS, aar), os.path.join(T, "test-classes" if test else "classes"), res_dir)
        if package and not test and os.path.isdir(os.path.join(res_dir, "res")):
            res_dirs.append(os.path.join(res_dir, "res"))
            if package not in OWN_R:
                packages.append(package)
    fw = framework_attrs()
    macros = collect_macros(res_dirs)
    for res in res_dirs:
        rewrite_res(res, fw, macros)
    assets = os.path.join(BASE, "src", "main", "assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(BASE, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", GEN, "--extra-packages", ":".join(sorted(set(packages))),
            "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)
    patch_lstar()
    props = os.path.join(T, "generated-test-resources", "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
