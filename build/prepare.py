#!/usr/bin/env python3
"""Prepares the compile (run by Maven in generate-sources).

  prepare.py BASEDIR BUILD_DIR EXCLUDED_LIST FRAMEWORK_RES_APK

1. Stages the sources: BUILD_DIR/staged-src mirrors src/main/java less the files named in the
   staging list (one path a line, relative to src/main/java; '#' starts a comment).
2. Puts the classes of every AAR (classes.jar and libs/*.jar) under BUILD_DIR/classes, and those
   of the test AARs under BUILD_DIR/test-classes, so that kotlinc, javac and surefire see them;
   their META-INF/services files too, those of one name joined, so that ServiceLoader finds them.
   Both folders are laid anew each time, so that no class of a file now left out stays behind.
3. Links the resources with Debian's aapt2: each AAR's res/ (on a copy mended for this old aapt2)
   and src/main/res, against the framework's resource package, and adds src/main/assets. Writes
   BUILD_DIR/resources.ap_, which Robolectric loads (the app's assets too), and
   BUILD_DIR/generated-r: R.java for the app's package with every symbol, and for each AAR
   package the symbols of its own R.txt, with the linked ids.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

base, build, excluded, framework = sys.argv[1:5]
src_root = os.path.join(base, 'src', 'main', 'java')
APP_PACKAGE = 'com.transsion.tecnospot'


def log(msg):
    print('[prepare] ' + msg, flush=True)


# 1. staged sources ------------------------------------------------------------------------------
def stage_sources():
    skip = set()
    if os.path.exists(excluded):
        for line in open(excluded, encoding='utf-8'):
            p = line.split('#')[0].strip()
            if p:
                skip.add(p)
    dest_root = os.path.join(build, 'staged-src')
    wanted = set()
    for d, _, files in os.walk(src_root):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            rel = os.path.relpath(os.path.join(d, f), src_root)
            if rel in skip:
                continue
            wanted.add(rel)
            s, t = os.path.join(src_root, rel), os.path.join(dest_root, rel)
            st = os.stat(s)
            if os.path.exists(t):
                tt = os.stat(t)
                if tt.st_size == st.st_size and int(tt.st_mtime) == int(st.st_mtime):
                    continue
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(s, t)
    for d, _, files in os.walk(dest_root):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), dest_root)
            if rel not in wanted:
                os.remove(os.path.join(d, f))
    log(f'{len(wanted)} source files staged, {len(skip)} on the list')


# 2. AAR classes ---------------------------------------------------------------------------------
def aars(kind):
    d = os.path.join(build, 'aars', kind)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith('.aar')) if os.path.isdir(d) else []


def stamp_of(files):
    h = hashlib.sha1(open(__file__, 'rb').read())  # a change of this script lays the classes anew
    for f in files:
        h.update(f'{os.path.basename(f)}:{os.path.getsize(f)}\n'.encode())
    return h.hexdigest()


def unpack(aar):
    out = os.path.join(build, 'aar', os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out + '.tmp')
        os.rename(out + '.tmp', out)
    return out


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or n.endswith('module-info.class') or n.startswith('META-INF/versions/'):
                continue
            if n.startswith('META-INF/') and n.endswith('.kotlin_module'):
                # kotlinc finds top-level functions through these; one per jar, named after it
                meta = os.path.join(dest, 'META-INF')
                os.makedirs(meta, exist_ok=True)
                with open(os.path.join(meta, os.path.relpath(jar, os.path.join(build, 'aar'))[:-4].replace(os.sep, '_')
                                       + '_' + os.path.basename(n)), 'wb') as f:
                    f.write(z.read(n))
                continue
            if n.startswith('META-INF/services/'):
                os.makedirs(os.path.join(dest, 'META-INF', 'services'), exist_ok=True)
                with open(os.path.join(dest, n), 'ab') as f:
                    f.write(z.read(n).rstrip(b'\n') + b'\n')
                continue
            if not n.endswith('.class'):
                continue
            z.extract(n, dest)


def library_classes(kind, files, skip_names=()):
    cache = os.path.join(build, 'lib-classes-' + kind)
    stamp = os.path.join(build, 'lib-classes-' + kind + '.stamp')
    st = stamp_of(files)
    if not (os.path.isdir(cache) and os.path.exists(stamp) and open(stamp).read() == st):
        shutil.rmtree(cache, ignore_errors=True)
        os.makedirs(cache)
        for aar in files:
            if os.path.basename(aar) in skip_names:
                continue
            d = unpack(aar)
            jars = [os.path.join(d, 'classes.jar')]
            libs = os.path.join(d, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
            for j in jars:
                if os.path.exists(j):
                    extract_jar(j, cache)
        open(stamp, 'w').write(st)
    return cache


def lay_classes():
    main = aars('main')
    test = aars('test')
    main_names = {os.path.basename(a) for a in main}
    lib_main = library_classes('main', main)
    lib_test = library_classes('test', test, main_names)
    for cache, name in ((lib_main, 'classes'), (lib_test, 'test-classes')):
        dest = os.path.join(build, name)
        shutil.rmtree(dest, ignore_errors=True)
        shutil.copytree(cache, dest)
    log(f'classes of {len(main)} AARs and {len(test) - len(main)} test AARs laid out')


# 3. resources -----------------------------------------------------------------------------------
AAPT2 = 'aapt2'


def framework_names():
    cache = os.path.join(build, 'framework-names.txt')
    if not os.path.exists(cache):
        out = subprocess.run([AAPT2, 'dump', 'resources', framework], capture_output=True, text=True).stdout
        names = set(re.findall(r'resource 0x[0-9a-f]+ (\S+)', out))
        open(cache, 'w').write('\n'.join(sorted(names)))
    return set(open(cache).read().split())


VQUAL = re.compile(r'-v(\d+)$')
FW_REF = re.compile(r'[@?]android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)')
ANDROID_ATTR = re.compile(r'\sandroid:([A-Za-z0-9_]+)\s*=\s*"([^"]*)"')


def missing_fw_ref(text, fw):
    for m in FW_REF.finditer(text):
        typ = m.group(1) or 'attr'
        if f'{typ}/{m.group(2)}' not in fw:
            return True
    return False


def mend_xml(text, fw, macros, local_attrs):
    """Mends one XML file of an AAR's res/ for aapt2 2.19 (API 29)."""
    for name, value in macros.items():
        text = text.replace(f'@macro/{name}', value)
    # attributes that name framework attrs (or refer to framework resources) that API 29 lacks
    def drop_attr(m):
        if f'attr/{m.group(1)}' not in fw or missing_fw_ref(m.group(2), fw):
            return ''
        return m.group(0)
    text = ANDROID_ATTR.sub(drop_attr, text)
    # style items of such attrs
    def drop_item(m):
        name = m.group(1)
        if name.startswith('android:') and f'attr/{name[8:]}' not in fw:
            return ''
        if missing_fw_ref(m.group(2), fw):
            return ''
        return m.group(0)
    text = re.sub(r'<item\s+name="([^"]+)"[^>]*>(.*?)</item>', drop_item, text, flags=re.S)
    # declare-styleable children that name missing framework attrs: declared locally
    def local_attr(m):
        name = m.group(1)
        if f'attr/{name}' in fw:
            return m.group(0)
        local_attrs.add(name)
        return f'<attr name="{name}"/>'
    text = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>', local_attr, text)
    # values whose text refers to missing framework resources
    text = re.sub(r'<(color|dimen|string|integer|bool|drawable)\s+name="[^"]+"[^>]*>[^<]*[@?]android:[^<]*</\1>',
                  lambda m: '' if missing_fw_ref(m.group(0), fw) else m.group(0), text)
    text = re.sub(r'<macro\s+name="[^"]+"[^>]*>.*?</macro>', '', text, flags=re.S)
    return text


ATTR_DEF = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)


def attr_def(m):
    """(name, whether it defines a format) of an ATTR_DEF match; name None for android: attrs."""
    n = re.search(r'\bname="([A-Za-z0-9_]+)"', m.group(1))
    return (n.group(1) if n else None), bool(re.search(r'\bformat=', m.group(1)) or (m.group(3) or '').strip())


def defined_attrs(text):
    return {n for n, strong in map(attr_def, ATTR_DEF.finditer(text)) if n and strong}


def attr_owners(dirs):
    """Which unpacked AAR defines each attr first: later AARs only refer to it (the support
    library and AndroidX define many of the same attrs with other formats)."""
    owners = {}
    for d in dirs:
        res = os.path.join(d, 'res')
        for folder in (sorted(os.listdir(res)) if os.path.isdir(res) else []):
            if not folder.startswith('values'):
                continue
            for f in os.listdir(os.path.join(res, folder)):
                if f.endswith('.xml'):
                    t = open(os.path.join(res, folder, f), encoding='utf-8', errors='replace').read()
                    for a in defined_attrs(t):
                        owners.setdefault(a, d)
    return owners


def mend_res(res, dest, fw, owners):
    me = os.path.dirname(res)
    macros = {}
    for d, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                t = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                for m in re.finditer(r'<macro\s+name="([^"]+)"[^>]*>(.*?)</macro>', t, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    local_attrs = set()
    for folder in sorted(os.listdir(res)):
        m = VQUAL.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        s = os.path.join(res, folder)
        if not os.path.isdir(s):
            continue
        t = os.path.join(dest, folder)
        os.makedirs(t, exist_ok=True)
        for f in os.listdir(s):
            if f.endswith('.xml'):
                text = open(os.path.join(s, f), encoding='utf-8', errors='replace').read()
                spans = [m.span() for m in re.finditer(r'<declare-styleable\b.*?</declare-styleable>', text, re.S)]

                def weaken(m):
                    name, strong = attr_def(m)
                    inside = any(a <= m.start() < b for a, b in spans)
                    # a bare top-level declaration of an attr that another AAR defines goes too
                    if name and (strong or not inside) and owners.get(name, me) != me:
                        return f'<attr name="{name}"/>' if inside else ''
                    return m.group(0)
                text = ATTR_DEF.sub(weaken, text)
                open(os.path.join(t, f), 'w', encoding='utf-8').write(mend_xml(text, fw, macros, local_attrs))
            else:
                shutil.copy(os.path.join(s, f), os.path.join(t, f))
    local_attrs -= {a for a, o in owners.items()}
    if local_attrs:
        os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
        body = ''.join(f'  <attr name="{a}" format="float|dimension|reference|integer|string|boolean|color|enum|flags"/>\n'
                       for a in sorted(local_attrs))
        open(os.path.join(dest, 'values', 'local_framework_attrs.xml'), 'w').write(
            f'<?xml version="1.0" encoding="utf-8"?>\n<resources>\n{body}</resources>\n')


def compile_res(res, out):
    subprocess.run([AAPT2, 'compile', '--dir', res, '-o', out], check=True)


def aar_package(d):
    man = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(man):
        return None
    m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8', errors='replace').read())
    return m.group(1) if m else None


def read_rtxt(path):
    """R.txt lines as {(type, name): (kind, value)}; kind is 'int' or 'int[]'."""
    out = {}
    if not os.path.exists(path):
        return out
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def write_r(package, symbols, final, dest):
    types = {}
    for (typ, name), (kind, value) in sorted(symbols.items()):
        types.setdefault(typ, []).append((kind, name, value))
    mod = 'public static final' if final else 'public static'
    lines = [f'package {package};', '', 'public final class R {']
    for typ in sorted(types):
        lines.append(f'  public static final class {typ} {{')
        for kind, name, value in types[typ]:
            if kind == 'int[]':
                lines.append(f'    {mod} int[] {name} = {value.strip()};')
            else:
                lines.append(f'    {mod} int {name} = {value};')
        lines.append('  }')
    lines.append('}')
    p = os.path.join(dest, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def flag_utf8_names(apk):
    """Sets the UTF-8 flag of the entries whose names are not ASCII: aapt2 leaves it off, and
    Robolectric then reads those names as Latin-1 and finds no such asset."""
    data = bytearray(open(apk, 'rb').read())
    end = data.rfind(b'PK\x05\x06')
    count, at = int.from_bytes(data[end + 10:end + 12], 'little'), int.from_bytes(data[end + 16:end + 20], 'little')
    for _ in range(count):
        size = 46 + sum(int.from_bytes(data[at + o:at + o + 2], 'little') for o in (28, 30, 32))
        name = data[at + 46:at + 46 + int.from_bytes(data[at + 28:at + 30], 'little')]
        if any(b > 127 for b in name):
            local = int.from_bytes(data[at + 42:at + 46], 'little')
            for flags in (at + 8, local + 6):
                data[flags + 1] |= 0x08
        at += size
    open(apk, 'wb').write(data)


def link_resources():
    fw = framework_names()
    flat_dir = os.path.join(build, 'flat')
    os.makedirs(flat_dir, exist_ok=True)
    libs = []
    main_names = {os.path.basename(x) for x in aars('main')}
    dirs = [unpack(a) for a in aars('main') + [a for a in aars('test') if os.path.basename(a) not in main_names]]
    # the support library's AARs last, so that AndroidX owns the attrs that both define
    dirs.sort(key=lambda d: aar_package(d) is not None and aar_package(d).startswith(('android.support', 'android.arch')))
    owners = None
    for d in dirs:
        name = os.path.basename(d)
        res = os.path.join(d, 'res')
        pkg = aar_package(d)
        flat = os.path.join(flat_dir, name + '.zip')
        if os.path.isdir(res) and os.listdir(res):
            if not os.path.exists(flat):
                owners = owners or attr_owners(dirs)
                mended = os.path.join(build, 'aar-res', name)
                shutil.rmtree(mended, ignore_errors=True)
                mend_res(res, mended, fw, owners)
                compile_res(mended, flat + '.tmp')
                os.rename(flat + '.tmp', flat)
        else:
            flat = None
        libs.append((name, pkg, flat, os.path.join(d, 'R.txt')))
    app_res = os.path.join(base, 'src', 'main', 'res')
    app_flat = os.path.join(flat_dir, 'app.zip')
    if os.path.exists(app_flat):
        os.remove(app_flat)
    cmd = [AAPT2, 'link', '-I', framework, '--manifest', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
           '--auto-add-overlay', '--no-version-vectors', '-o', os.path.join(build, 'resources.ap_'),
           '--output-text-symbols', os.path.join(build, 'R.txt')]
    # attrs that the code names by numeric id: pinned here, since a <public> attr makes aapt2 move
    # every other attr to a private type of its own
    stable = os.path.join(base, 'build', 'stable-ids.txt')
    if os.path.exists(stable):
        cmd += ['--stable-ids', stable]
    # the support library's resources first, so that AndroidX's files of the same name (the
    # AppCompat layouts that name androidx widgets) overlay them
    for _, _, flat, _ in sorted(libs, key=lambda l: not (l[1] or '').startswith(('android.support', 'android.arch'))):
        if flat:
            cmd += ['-R', flat]
    if os.path.isdir(app_res) and os.listdir(app_res):
        compile_res(app_res, app_flat)
        cmd += ['-R', app_flat]
    # Robolectric reads the app's assets from this package alone
    if os.path.isdir(os.path.join(base, 'src', 'main', 'assets')):
        cmd += ['-A', os.path.join(base, 'src', 'main', 'assets')]
    subprocess.run(cmd, check=True)
    flag_utf8_names(os.path.join(build, 'resources.ap_'))
    final = read_rtxt(os.path.join(build, 'R.txt'))
    gen = os.path.join(build, 'generated-r')
    shutil.rmtree(gen, ignore_errors=True)
    write_r(APP_PACKAGE, final, True, gen)
    per_package = {}
    for name, pkg, _, rtxt in libs:
        if not pkg or pkg == APP_PACKAGE:
            continue
        syms = per_package.setdefault(pkg, {})
        for key in read_rtxt(rtxt):
            if key in final:
                syms[key] = final[key]
            elif '_android_' in key[1] and (key[0], key[1].replace('_android_', '_', 1)) in final:
                # a framework attr that API 29 lacks, declared locally: the library reads the old name
                syms[key] = final[(key[0], key[1].replace('_android_', '_', 1))]
    for pkg, syms in per_package.items():
        if syms:
            write_r(pkg, syms, False, gen)
    log(f'resources linked: {len(final)} symbols, R for {len(per_package) + 1} packages')


stage_sources()
lay_classes()
link_resources()
