"""Writes an R class for each library package, with the app's values (aapt's R.txt) for the names the
library's own R.txt lists; the app's own library packages take the names of their R.java in the tree."""
import os, re, sys

app_txt, lib_dir, out = sys.argv[1:4]
values = {}
for line in open(app_txt):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    values[(typ, name)] = (kind, value)

def names_of_tree_r(path):
    found, typ = [], None
    for line in open(path):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            typ = m.group(1)
        m = re.match(r"\s*public static final int(\[\])? (\w+)", line)
        if m and typ:
            found.append((typ, m.group(2)))
    return found

def write(package, names):
    by_type = {}
    for typ, name in names:
        if (typ, name) in values:
            by_type.setdefault(typ, {})[name] = values[(typ, name)]
    d = os.path.join(out, package)
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for typ in sorted(by_type):
            f.write("    public static final class %s {\n" % typ)
            for name, (kind, value) in sorted(by_type[typ].items()):
                java = "int[]" if kind == "int[]" else "int"
                f.write("        public static final %s %s = %s;\n" % (java, name, value))
            f.write("    }\n")
        f.write("}\n")

for fn in sorted(os.listdir(lib_dir)):
    package = fn[:-4]
    if package == "com.bridabex.nebulanotes":
        continue
    names = []
    for line in open(os.path.join(lib_dir, fn)):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            names.append((parts[1], parts[2]))
    write(package, names)

src = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "java")
for package in ("com.beldarex.library", "com.common.widget"):
    write(package, names_of_tree_r(os.path.join(src, *package.split("."), "R.java")))
# the COS SDK's stand-in (stubs/) reads the bottom sheet of material's layout through its own R
write("com.tencent.cos.xml", [("id", "design_bottom_sheet")])
