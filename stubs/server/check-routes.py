#!/usr/bin/env python3
# The app's server stand-in: lists the endpoints of the app's Retrofit interfaces (network.LotteryApiService,
# network.ApiRequestScope) that have no route in stubs/server's Api.routes(), routes no interface names, and
# paths routed twice (the route table answers with the first).
import re, sys, os
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..')
ifaces = ['src/main/java/com/netease/lottery/network/LotteryApiService.java',
          'src/main/java/com/netease/lottery/network/ApiRequestScope.kt']
api = 'stubs/server/java/com/netease/lottery/server/Api.java'

def norm(method, path):
    path = path.strip().split('?')[0]     # OkHttp trims the blanks around a URL
    if not path.startswith('/'):
        path = '/api/' + path          # relative to the base URL .../api/
    path = re.sub(r'/{2,}', '/', path)
    path = re.sub(r'\{[^}]*\}', '{}', path).rstrip('/') or '/'
    return method + ' ' + path

wanted = {}
for f in ifaces:
    text = open(os.path.join(root, f), encoding='utf-8').read()
    for m in re.finditer(r'@(GET|POST|DELETE|PUT)\(\s*"([^"]*)"', text):
        wanted.setdefault(norm(m.group(1), m.group(2)), f.rsplit('/', 1)[1])
    for m in re.finditer(r'@HTTP\([^)]*method\s*=\s*"(\w+)"[^)]*path\s*=\s*"([^"]*)"', text):
        wanted.setdefault(norm(m.group(1), m.group(2)), f.rsplit('/', 1)[1])

have, dups = set(), []
text = open(os.path.join(root, api), encoding='utf-8').read()
found = [(m.group(1).upper(), '/api/' + m.group(2), m.start())
         for m in re.finditer(r'^\s*(get|post)\("([^"]*)"', text, re.M)]
found += [(m.group(1), m.group(2), m.start()) for m in re.finditer(r'server\.route\("(\w+)",\s*"([^"]*)",', text)]
for method, path, at in sorted(found, key=lambda f: f[2]):
    key = norm(method, path)
    if key in have:
        dups.append(key + ' (line %d: never reached, the first one answers)' % (text.count('\n', 0, at) + 1))
    have.add(key)

missing = sorted(k for k in wanted if k not in have)
extra = sorted(k for k in have if k not in wanted)
for k in missing:
    print('no route:', k, '(' + wanted[k] + ')')
for k in extra:
    print('route no interface names:', k)
for k in dups:
    print('duplicate route:', k)
print(len(wanted), 'interface endpoints,', len(missing), 'without a route,', len(dups), 'duplicate routes')
sys.exit(1 if missing or dups else 0)
