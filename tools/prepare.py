#!/usr/bin/env python3
"""Build step run by the pom before compiling.

  prepare.py GEN LOMBOK_JAR ANDROID_JAR CLASSES_DIR

1. builds the relocated kotlinx.android.synthetic plugin (tools/synth) once;
2. unpacks the AARs that maven-dependency-plugin copied to GEN/aar: classes into CLASSES_DIR
   (test-only AARs into the test classes) and, for kotlinc, into GEN/aar-classes, res/ made readable for Debian's aapt (v1);
3. copies src/main/java minus the globs of build-excludes.txt to GEN/src, Java files that use
   Lombok delomboked;
4. runs aapt: R.java for io.prirerel.pos and every library package the code imports R from,
   the resource apk and test_config.properties that Robolectric loads.
"""
import fnmatch
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
GEN, LOMBOK, ANDROID, CLASSES = sys.argv[1:5]
TEST_CLASSES = os.path.join(os.path.dirname(CLASSES), "test-classes")
# kotlinc does not resolve nested classes of classes that lie in its own output folder, so the pom
# gives it the AAR classes from a folder of their own too
AAR_CLASSES = os.path.join(GEN, "aar-classes")
TEST_AARS = ("androidx.test.monitor-",)
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R packages the project's own code imports besides io.prirerel.pos
LIBRARY_R = ["saldo.ui_utils", "com.synevik.library", "com.briraren.somaprinterssdk", "com.soldelia.nfc.sdk"]
SRC = os.path.join(ROOT, "src", "main", "java")
RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    return r


def synth():
    if not os.path.exists(os.path.join(ROOT, "tools", "synth", "target", "synth-1.jar")):
        run(["mvn", "-q", "-f", os.path.join(ROOT, "tools", "synth", "pom.xml"), "package"])


def fix_res(res):
    for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def aars():
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(GEN, "aar", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(GEN, "aars", name)
        stamp = os.path.join(out, ".done")
        target = TEST_CLASSES if name.startswith(TEST_AARS) else CLASSES
        if (not os.path.exists(stamp) or not os.path.exists(os.path.join(target, ".aar-" + name))
                or not os.path.exists(os.path.join(AAR_CLASSES, ".aar-" + name))):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for folder in (target, AAR_CLASSES):
                os.makedirs(folder, exist_ok=True)
                for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            z.extractall(folder, [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
            if os.path.isdir(os.path.join(out, "res")):
                fix_res(os.path.join(out, "res"))
            open(stamp, "w").close()
            open(os.path.join(target, ".aar-" + name), "w").close()
            open(os.path.join(AAR_CLASSES, ".aar-" + name), "w").close()
        if name.startswith(TEST_AARS):
            continue
        if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
            res_dirs.append(os.path.join(out, "res"))
        if os.path.isdir(os.path.join(out, "assets")):  # aapt packs the AARs' assets too (libphonenumber's metadata)
            ASSET_DIRS.append(os.path.join(out, "assets"))
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            m = re.search(r'package="([^"]+)"', f.read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    return res_dirs, packages


def excludes():
    path = os.path.join(ROOT, "build-excludes.txt")
    globs = []
    with open(path, encoding="utf-8") as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                globs.append(line)
    return globs


def excluded(rel, globs):
    """A later line `!glob` takes back files that an earlier glob kept out."""
    out = False
    for g in globs:
        if g.startswith("!"):
            out = out and not fnmatch.fnmatch(rel, g[1:])
        elif fnmatch.fnmatch(rel, g):
            out = True
    return out


def copy_if_changed(src, dst):
    if os.path.exists(dst):
        with open(src, "rb") as a, open(dst, "rb") as b:
            if a.read() == b.read():
                return False
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    shutil.copyfile(src, dst)
    return True


def sources():
    globs = excludes()
    out = os.path.join(GEN, "src")
    raw = os.path.join(GEN, "lombok-in")
    keep, lombok = set(), []
    for dirpath, _, files in os.walk(SRC):
        for name in files:
            if not name.endswith((".java", ".kt")):
                continue
            rel = os.path.relpath(os.path.join(dirpath, name), SRC).replace(os.sep, "/")
            if excluded(rel, globs):
                continue
            keep.add(rel)
            src = os.path.join(dirpath, name)
            if name.endswith(".java"):
                with open(src, encoding="utf-8") as f:
                    uses_lombok = "import lombok" in f.read()
                if uses_lombok:
                    if copy_if_changed(src, os.path.join(raw, rel)) or not os.path.exists(os.path.join(out, rel)):
                        lombok.append(rel)
                    continue
            copy_if_changed(src, os.path.join(out, rel))
    for dirpath, _, files in os.walk(out):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), out).replace(os.sep, "/")
            if rel not in keep:
                os.remove(os.path.join(dirpath, name))
    if lombok:
        stage = os.path.join(GEN, "lombok-stage")
        shutil.rmtree(stage, ignore_errors=True)
        for rel in lombok:
            os.makedirs(os.path.dirname(os.path.join(stage, rel)), exist_ok=True)
            shutil.copyfile(os.path.join(raw, rel), os.path.join(stage, rel))
        cp = os.pathsep.join([ANDROID, CLASSES, out, os.path.join(ROOT, "stubs")])
        r = subprocess.run(["java", "-jar", LOMBOK, "delombok", "-q", "-e", "UTF-8", "-c", cp, "-d", out, stage],
                           capture_output=True, text=True)
        missing = [rel for rel in lombok if not os.path.exists(os.path.join(out, rel))]
        if missing:
            sys.stderr.write(r.stdout + r.stderr)
            sys.exit("delombok wrote no output for " + ", ".join(missing[:5]))


ASSET_DIRS = []


def aapt(res_dirs, packages):
    r_dir = os.path.join(GEN, "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    extra = ":".join(LIBRARY_R + packages)
    cmd = ["aapt", "package", "-f", "-m", "-J", r_dir, "-M", MANIFEST, "-S", RES]
    for d in res_dirs:
        cmd += ["-S", d]
    for d in [os.path.join(ROOT, "src", "main", "assets")] + ASSET_DIRS:
        cmd += ["-A", d]
    cmd += ["--auto-add-overlay", "--extra-packages", extra, "-I", FRAMEWORK,
            "-F", os.path.join(GEN, "resources.ap_")]
    run(cmd)
    os.makedirs(os.path.join(TEST_CLASSES, "com", "android", "tools"), exist_ok=True)
    with open(os.path.join(TEST_CLASSES, "com", "android", "tools", "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=io.prirerel.pos\n"
                % (os.path.join(GEN, "resources.ap_"), MANIFEST))


def main():
    synth()
    res_dirs, packages = aars()
    sources()
    aapt(res_dirs, packages)


if __name__ == "__main__":
    main()
