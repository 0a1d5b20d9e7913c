#!/usr/bin/env bash
# Installs Debian's aapt (v1) and the API-29 framework-res.apk that the resource link needs; does nothing when present.
set -e
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  apt-get install -y aapt android-framework-res
fi
