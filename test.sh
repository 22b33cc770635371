#!/bin/sh
d=$(mktemp -d) p=0 f=0
keytool -genkeypair -keyalg RSA -dname CN=A -keystore $d/c.p12 -storepass secreto 2>/dev/null
echo '<a>1</a>' >$d/a.xml
j="java -jar target/firmar.jar $d/a.xml $d/c.p12"
t() { if echo "$2" | grep -q "$1"; then p=$((p+1)); else f=$((f+1)); echo "$2"; fi; }
t :true "$($j secreto $d s.xml)"
t SignatureValue "$(cat $d/s.xml)"
t :false "$($j mala $d x.xml)"
t :false "$($j)"
echo $p passed, $f failed
[ $f = 0 ]
