"""Build step: unpacks the AARs that Maven copied to target/aars, puts their classes in target/classes
and makes the R classes and target/resources.ap_ with Debian's aapt (v1)."""
import glob, os, re, subprocess, zipfile

AARS = "target/aars"
CLASSES = "target/classes"
# Their resources fail aapt v1 or are not needed by the app's layouts.
SKIPPED_RES = ("material", "swiperefreshlayout", "viewpager2", "transition", "cardview", "coordinatorlayout")
APP_PACKAGES = ["com.zenreria.zdzq", "com.quexin.pickmedialib"]

res_dirs, packages = [], []
for aar in sorted(glob.glob(AARS + "/*.aar")):
    folder = aar[:-4]
    with zipfile.ZipFile(aar) as archive:
        archive.extractall(folder)
    for jar in [folder + "/classes.jar"] + glob.glob(folder + "/libs/*.jar"):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as archive:
                archive.extractall(CLASSES, [n for n in archive.namelist() if not n.startswith("META-INF")])
    # aapt v1 rejects <id name="x"/> in values files.
    for values in glob.glob(folder + "/res/values*/*.xml"):
        text = open(values, encoding="utf-8").read()
        fixed = re.sub(r"<id name=", '<item type="id" name=', text)
        if fixed != text:
            open(values, "w", encoding="utf-8").write(fixed)
    name = os.path.basename(folder)
    if os.path.isdir(folder + "/res") and not name.startswith(SKIPPED_RES):
        res_dirs += ["-S", folder + "/res"]
    r_txt = folder + "/R.txt"
    if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
        manifest = open(folder + "/AndroidManifest.xml", encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

os.makedirs("target/generated-sources/r", exist_ok=True)
subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", *res_dirs,
                "-A", "src/main/assets",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", "target/generated-sources/r", "-F", "target/resources.ap_",
                "--extra-packages", ":".join(packages + APP_PACKAGES)], check=True)
