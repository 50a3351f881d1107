#!/usr/bin/env bash
# usage: android-prepare.sh <target-dir> <framework-res.apk> <src/main>
# Unpacks target/aars/{main,test}/*.aar, merges their classes into target/classes (resp. target/test-classes),
# makes the library res digestible for aapt v1, runs aapt over app + library res (-> target/resources.ap_,
# target/R.txt, the app's R.java) and writes one slim R.java per library package.
set -euo pipefail
T=$1; FW=$2; MAIN=$3
rm -rf "$T/aar" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt" "$T/tmp"
pkgs=(); sargs=()
for scope in main test; do
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for f in "$T"/aars/$scope/*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest"
    done
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && sargs+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
  done
done
# aapt v1 (Android 10) cannot read some library resources written for aapt2 / newer SDKs:
#  - <macro> values (@macro/name) are inlined and the <macro> elements dropped
#  - <id name=x/> -> <item type="id" name=x/>; <font name=x> -> <item type="font" name=x>; <dimen>30%</dimen> -> <item type=dimen format=fraction>
#  - format= on android: attrs inside declare-styleable is dropped ("already defined")
#  - framework names unknown to the API 29 framework-res.apk: styleable refs -> local attr android_X (keeps the
#    R.styleable.*_android_X fields), XML attributes and style items dropped, color refs -> #ff808080
#  - in layouts, forward references @id/x -> @+id/x
aapt dump resources "$FW" | sed -n 's#.*spec resource 0x[0-9a-f]* android:\([a-z]*/[A-Za-z0-9_.]*\):.*#\1#p' > "$T/aar/framework-res.txt"
find "$T/aar" -path '*/res/*' -name '*.xml' -print0 | perl -e '
  my (%m, %src, %fw); open my $l, "<", $ARGV[0] or die; chomp, $fw{$_} = 1 while <$l>;
  my @files = do { local $/ = "\0"; map { chomp; $_ } <STDIN> };
  for my $f (@files) { local (@ARGV, $/) = ($f); $src{$f} = <>;
    $m{$1} = $2 while $src{$f} =~ /<macro name="([^"]+)">(.*?)<\/macro>/gs; }
  for my $f (@files) { my $s = $src{$f};
    $s =~ s/\s*<macro name="[^"]+">.*?<\/macro>//gs;
    $s =~ s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f\n"/ge;
    $s =~ s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    $s =~ s/<font name="([^"]+)">(.*?)<\/font>/<item type="font" name="$1">$2<\/item>/g;
    $s =~ s/<dimen name="([^"]+)">([-\d.]+%p?)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
    $s =~ s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
    $s =~ s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;
    $s =~ s/<attr name="android:(\w+)"\s*\/>/$fw{"attr\/$1"} ? $& : "<attr name=\"android_$1\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"\/>"/ge;
    $s =~ s/\s+android:(\w+)="[^"]*"/$fw{"attr\/$1"} ? $& : ""/ge;
    $s =~ s/\s*<item name="android:(\w+)"[^>]*>.*?<\/item>/$fw{"attr\/$1"} ? $& : ""/gse;
    $s =~ s/\@android:color\/(\w+)/$fw{"color\/$1"} ? $& : "#ff808080"/ge;
    $s =~ s/="\@id\//="\@+id\//g if $f =~ m{/layout[^/]*/[^/]+$};
    next if $s eq $src{$f}; open my $h, ">", $f or die; print $h $s; close $h; }' "$T/aar/framework-res.txt"
aapt package -f -m --auto-add-overlay \
  -M "$MAIN/AndroidManifest.xml" -S "$MAIN/res" "${sargs[@]}" \
  -I "$FW" -J "$T/generated-sources/aapt" -F "$T/resources.ap_" \
  --output-text-symbols "$T"
# R classes for the library packages: only the symbols in each aar's R.txt, with the final ids
# from the app's R.txt; symbols that no longer exist are skipped.
perl -MFile::Path=make_path -e '
  my ($appR, $out, @libs) = @ARGV; my (%val, %pkg);
  open my $h, "<", $appR or die; while (<$h>) { chomp; my ($jt, $t, $n, $v) = split / /, $_, 4; $val{"$t $n"} = [$jt, $v]; }
  for (@libs) { my ($p, $r) = split /=/;
    open my $rh, "<", $r or die; while (<$rh>) { my (undef, $t, $n) = split / /; $pkg{$p}{"$t $n"} = 1 if $val{"$t $n"}; } }
  for my $p (keys %pkg) { my %types;
    for (keys %{$pkg{$p}}) { my ($t, $n) = split / /; push @{$types{$t}}, $n; }
    (my $dir = $p) =~ s/\./\//g; $dir = "$out/$dir"; make_path($dir);
    open my $o, ">", "$dir/R.java" or die; print $o "package $p;\n\npublic final class R {\n";
    for my $t (sort keys %types) { print $o "  public static final class $t {\n";
      printf $o "    public static final %s %s = %s;\n", $val{"$t $_"}[0], $_, $val{"$t $_"}[1] for sort @{$types{$t}};
      print $o "  }\n"; }
    print $o "}\n"; }' "$T/R.txt" "$T/generated-sources/aapt" "${pkgs[@]}"
