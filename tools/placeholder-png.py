#!/usr/bin/env python3
"""Writes a plain placeholder image: one solid shape on a transparent ground.
usage: placeholder-png.py OUT.png COLOR [rect|circle|triangle] [SIZE]   (COLOR as RRGGBB)"""
import struct, sys, zlib

out, color = sys.argv[1], sys.argv[2].lstrip("#")
shape = sys.argv[3] if len(sys.argv) > 3 else "rect"
size = int(sys.argv[4]) if len(sys.argv) > 4 else 48
r, g, b = (int(color[i:i + 2], 16) for i in (0, 2, 4))

def inside(x, y):
    c = (size - 1) / 2
    if shape == "circle":
        return (x - c) ** 2 + (y - c) ** 2 <= c * c
    if shape == "triangle":
        return abs(y - c) <= x / 2
    return True

rows = b"".join(b"\0" + b"".join(bytes((r, g, b, 255 if inside(x, y) else 0)) for x in range(size))
                for y in range(size))
def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
with open(out, "wb") as f:
    f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))
