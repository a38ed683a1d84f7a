#!/usr/bin/env python3
"""Stand-in for the account ID's server (a sign-in service that can't be had here), for the README's start command.

Answers the operations that the account kit calls, from the accounts it keeps (accounts.json beside
it, read at start; what changes is kept while it runs): its start (the client's key, the cloud
config, the country list), a code sent to a phone or e-mail address (no SMS or mail leaves: the
code is the account's "code" in accounts.json, or a new one for an address not seen before, and is
named on stderr; for a binding, the code of the signed-in account that binds it), a code checked, a
sign-in by code (an address not seen before signs up a new account) and by password, a password
set, the refresh of a token, the account's info and its sign-out. For the kit's own screens it
answers, from the account's data: the profile's changes, a phone or e-mail address bound with its
code, a new avatar (an upload address on this server, where the picture put is kept and then served
at the avatar's address), the addresses, the emergency contact, the linked accounts and the one-time
token that opens the bind page of another, the password checked (a ticket), reset and changed, the
devices and apps that signed in, the account's deletion, the agreements' links and an app's
authorisation (scopes to grant, a code, the app's tokens), keeping what changes while it runs.
A wrong code or password is refused as the kit reads an error: HTTP 400 with {code, message};
an unknown token answers 401. An access token names its account before its first dot, as a signed
token carries its subject (the forum stand-in reads the member from it).

The kit seals some requests (paths ending "-crypt"): the body's AES key and iv come wrapped with this
server's RSA public key, and the answer goes back sealed with them and signed (MD5withRSA over the
SHA-256 of the data); passwords come wrapped with the public key too. The key pair is made at start.
The older login's SDK (TUDC) is answered under /tudc/ from the same accounts, in its own form (JSON
posted, {code, msg, data} answered; its ticket, tgt, in a header): an account checked, an SMS code
sent to a phone (the account's code or a new one, named on stderr), a login by password (user name,
e-mail or phone) and by SMS code, a phone registered with its code, the service ticket (st) that the
forum stand-in takes as the voucher of that account's member ("voucher-" and the account's id), and
whether a phone is bound. A wrong password or code answers the SDK's error code and message.
Usage: server.py [PORT] (0, the default, picks a free port); it prints "listening on PORT" and then
"key KEY" (the public key, X.509 in Base64, that the app's setting accountApiServerKey takes).
"""
import base64, hashlib, json, os, random, secrets, sys, threading, time, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'accounts.json'), encoding='utf-8') as f:
    DATA = json.load(f)
ACCOUNTS = DATA['accounts']
lock = threading.Lock()
sent = {}  # phone or e-mail address -> the code sent to it
tickets = {}  # ticket of a step done -> address
tokens = {}  # access token -> account; refresh token -> account
request = {}  # the request answered: its device, app (client), client data and this server's address


# ---- RSA (the key pair, unwrapping, signing) ----

def prime(bits):
    while True:
        n = secrets.randbits(bits) | (1 << bits - 1) | 1
        if all(n % p for p in (3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37)) and all(miller_rabin(n, random.randrange(2, n - 1)) for _ in range(20)):
            return n


def miller_rabin(n, a):
    d, r = n - 1, 0
    while d % 2 == 0:
        d, r = d // 2, r + 1
    x = pow(a, d, n)
    if x in (1, n - 1):
        return True
    for _ in range(r - 1):
        x = pow(x, 2, n)
        if x == n - 1:
            return True
    return False


def make_key():
    while True:
        p, q = prime(512), prime(512)
        phi = (p - 1) * (q - 1)
        if p != q and phi % 65537:
            return p * q, pow(65537, -1, phi)


N, D = make_key()
SIZE = (N.bit_length() + 7) // 8


def der(tag, body):
    size = len(body)
    length = bytes([size]) if size < 128 else bytes([0x80 | (size.bit_length() + 7) // 8]) + size.to_bytes((size.bit_length() + 7) // 8, 'big')
    return bytes([tag]) + length + body


def der_int(n):
    return der(0x02, n.to_bytes(n.bit_length() // 8 + 1, 'big'))


# SubjectPublicKeyInfo: rsaEncryption with (n, 65537)
PUBLIC_KEY = base64.b64encode(der(0x30, der(0x30, bytes.fromhex('06092a864886f70d0101010500'))
                                  + der(0x03, b'\0' + der(0x30, der_int(N) + der_int(65537))))).decode()


def unwrap(text):
    """RSA/ECB/PKCS1Padding with the private key; the message after the padding's zero byte."""
    block = pow(int.from_bytes(base64.b64decode(text), 'big'), D, N).to_bytes(SIZE, 'big')
    return block[block.index(b'\0', 2) + 1:]


def sign_md5(data):
    info = bytes.fromhex('3020300c06082a864886f70d020505000410') + hashlib.md5(data).digest()
    block = b'\0\1' + b'\xff' * (SIZE - len(info) - 3) + b'\0' + info
    return base64.b64encode(pow(int.from_bytes(block, 'big'), D, N).to_bytes(SIZE, 'big')).decode()


def password(value):
    """A password as sent: wrapped with the public key (Base64), else as it is."""
    try:
        return unwrap(value).decode()
    except (ValueError, TypeError):
        return value


# ---- AES-128 in CBC mode with PKCS#5 padding (the sealed bodies) ----

def xtime(a):
    return ((a << 1) ^ 0x1b) & 0xff if a & 0x80 else a << 1


def mul(a, b):
    out = 0
    while b:
        if b & 1:
            out ^= a
        a, b = xtime(a), b >> 1
    return out


SBOX = [0] * 256
for x in range(256):
    inv = next((y for y in range(1, 256) if mul(x, y) == 1), 0)
    s = inv
    for shift in range(1, 5):
        s ^= ((inv << shift) | (inv >> (8 - shift))) & 0xff
    SBOX[x] = s ^ 0x63
INV_SBOX = [SBOX.index(x) for x in range(256)]


def round_keys(key):
    words, rcon = [list(key[i:i + 4]) for i in range(0, 16, 4)], 1
    for i in range(4, 44):
        w = list(words[i - 1])
        if i % 4 == 0:
            w = [SBOX[b] for b in w[1:] + w[:1]]
            w[0] ^= rcon
            rcon = xtime(rcon)
        words.append([a ^ b for a, b in zip(words[i - 4], w)])
    return [sum(words[r * 4:r * 4 + 4], []) for r in range(11)]


def mix(state, matrix):
    return [mul(state[c * 4], matrix[r][0]) ^ mul(state[c * 4 + 1], matrix[r][1]) ^ mul(state[c * 4 + 2], matrix[r][2])
            ^ mul(state[c * 4 + 3], matrix[r][3]) for c in range(4) for r in range(4)]


MIX = [[2, 3, 1, 1], [1, 2, 3, 1], [1, 1, 2, 3], [3, 1, 1, 2]]
INV_MIX = [[14, 11, 13, 9], [9, 14, 11, 13], [13, 9, 14, 11], [11, 13, 9, 14]]
SHIFT = [(i + 4 * (i % 4)) % 16 for i in range(16)]  # byte i of the shifted state comes from SHIFT[i]
INV_SHIFT = [SHIFT.index(i) for i in range(16)]


def encrypt_block(block, keys):
    s = [a ^ b for a, b in zip(block, keys[0])]
    for r in range(1, 11):
        s = [SBOX[s[SHIFT[i]]] for i in range(16)]
        if r < 10:
            s = mix(s, MIX)
        s = [a ^ b for a, b in zip(s, keys[r])]
    return s


def decrypt_block(block, keys):
    s = [a ^ b for a, b in zip(block, keys[10])]
    for r in range(9, -1, -1):
        s = [INV_SBOX[s[INV_SHIFT[i]]] for i in range(16)]
        s = [a ^ b for a, b in zip(s, keys[r])]
        if r > 0:
            s = mix(s, INV_MIX)
    return s


def aes_encrypt(secret, data):
    keys, last = round_keys(secret[:16]), list(secret[16:32])
    pad = 16 - len(data) % 16
    data, out = data + bytes([pad]) * pad, []
    for i in range(0, len(data), 16):
        last = encrypt_block([a ^ b for a, b in zip(data[i:i + 16], last)], keys)
        out += last
    return bytes(out)


def aes_decrypt(secret, data):
    keys, last, out = round_keys(secret[:16]), list(secret[16:32]), []
    for i in range(0, len(data), 16):
        block = list(data[i:i + 16])
        out += [a ^ b for a, b in zip(decrypt_block(block, keys), last)]
        last = block
    return bytes(out[:-out[-1]])


# ---- the operations ----

class Refused(Exception):
    def __init__(self, code, message, status=400):
        super().__init__(message)
        self.code, self.status = code, status


EDITABLE = ('nickname', 'fullName', 'gender', 'birthday', 'signature', 'avatarUrl')


def profile(account):
    return dict({key: account[key] for key in EDITABLE if key in account}, xuanniaoId=account['id'],
                username=account.get('username', account['id']), nickname=account.get('nickname', ''),
                phone=account.get('phone', ''), email=account.get('email', ''), existPassword=bool(account.get('password')),
                avatarUrl=account.get('avatarUrl', ''), usernameModifyRemainTimes=account.get('usernameChanges', 1))


def signed_in(account):
    if account is None:
        raise Refused(401, 'Unauthorized', 401)
    return account


def issue(account):
    """New tokens of the account: the access token names it before its first dot. The device and
    the app that asked are kept as the account's (its devices, the apps a deletion checks)."""
    access, refresh = '%s.%s' % (account['id'], secrets.token_hex(8)), 'refresh.' + secrets.token_hex(12)
    tokens[access], tokens[refresh] = account, account
    client = request.get('client', {})
    if request.get('device'):
        account.setdefault('devices', {})[request['device']] = {
            'deviceId': request['device'], 'deviceModel': client.get('buildModel', ''), 'deviceName': client.get('deviceName', ''),
            'androidVersion': client.get('androidVersion', ''), 'lastRefreshTimestamp': int(time.time() * 1000)}
    if request.get('app'):
        account.setdefault('apps', {})[request['app']] = client.get('pkgName', '')
    return {'accessToken': access, 'refreshToken': refresh, 'expiresIn': 7200}


def address(p):
    return p.get('phone') or p.get('email') or ''


def owner_of(target):
    return next((a for a in ACCOUNTS if target and target in (a.get('phone'), a.get('email'), a['id'])), None)


def check_code(p):
    target = address(p)
    if not target or sent.get(target) != p.get('verificationCode'):
        raise Refused(400100, 'Wrong verification code')
    return target


def send_code(p, account):
    """A code for an address; for a binding (scene BIND) the address is no other account's and the
    code is that of the signed-in account that binds it."""
    target = address(p)
    if not target:
        raise Refused(400100, 'No phone or email')
    known = owner_of(target)
    if p.get('sceneCode') == 'BIND':
        if known is not None and known is not signed_in(account):
            raise Refused(400001, 'The address is bound to another account')
        known = account
    sent[target] = known['code'] if known and known.get('code') else '%06d' % secrets.randbelow(1000000)
    sys.stderr.write('account stand-in: code %s sent to %s\n' % (sent[target], target))
    return {'ticket': ticket(target)}


def ticket(target):
    name = 'ticket-' + secrets.token_hex(6)
    tickets[name] = target
    return name


def sign_in_by_code(p, account):
    """A code sent to an address signs in its account, or signs up a new one for it."""
    target = check_code(p)
    del sent[target]
    owner = owner_of(target)
    if owner is None:
        owner = {'id': 'user%d' % (len(ACCOUNTS) + 1), 'phone': p.get('phone', ''), 'email': p.get('email', ''), 'nickname': ''}
        ACCOUNTS.append(owner)
    return {'account': profile(owner), 'token': issue(owner)}


def sign_in_by_password(p, account):
    owner = owner_of(p.get('phone') or p.get('email') or p.get('username'))
    if owner is None or not owner.get('password') or owner['password'] != password(p.get('password', '')):
        raise Refused(400003, 'Wrong account or password')
    return {'account': profile(owner), 'token': issue(owner)}


def new_password(p, account):
    owner = account or owner_of(tickets.get(p.get('ticket')))
    signed_in(owner)['password'] = password(p.get('password', ''))
    return {}


def refresh(p, account):
    owner = tokens.pop(p.get('refreshToken'), None)
    if owner is None:
        raise Refused(400006, 'Sign in again')
    return issue(owner)


def sign_out(p, account, token):
    signed_in(account)
    tokens.pop(token, None)
    return {}


def verify_password(p, account):
    """The old password checked: a ticket for the change or deletion that follows it."""
    if signed_in(account).get('password') != password(p.get('password', '')):
        raise Refused(400003, 'Wrong password')
    return {'ticket': ticket(account['id'])}


def reset_password(p, account):
    """A new password with the ticket of a check (a code or the old password)."""
    owner = owner_of(tickets.get(p.get('ticket')))
    if owner is None or (account is not None and owner is not account):
        raise Refused(400100, 'The check has expired, please verify again')
    owner['password'] = password(p.get('password', ''))
    return {}


def policy(p, account):
    """The agreements' pages, on this server's address."""
    return {key: request['base'] + path for key, path in DATA.get('policy', {}).items()}


def devices(p, account):
    return {'deviceList': [dict(d, currentDevice=d['deviceId'] == request.get('device'))
                           for d in signed_in(account).get('devices', {}).values()]}


def logoff_check(p, account):
    """The apps that the account signed in to: each may be left with the account."""
    apps = signed_in(account).get('apps', {})
    return {'logoffFlag': True, 'appInfos': [{'appId': app, 'appName': app, 'appPackageList': [pkg] if pkg else [],
                                              'checkResult': '', 'logoffFlag': True} for app, pkg in apps.items()]}


def logoff(p, account):
    """The account deleted with the ticket of its password's check: its sign-ins end."""
    if tickets.get(p.get('ticket')) != signed_in(account)['id']:
        raise Refused(400100, 'The check has expired, please verify again')
    ACCOUNTS.remove(account)
    for name in [t for t, owner in tokens.items() if owner is account]:
        del tokens[name]
    sys.stderr.write('account stand-in: account %s deleted\n' % account['id'])
    return {}


def listed(account, key):
    return signed_in(account).setdefault(key, [])


def add_item(p, account, key, fields):
    item = {field: p.get(field) for field in fields}
    item['id'] = secrets.token_hex(4)
    listed(account, key).append(item)
    return item


def update_item(p, account, key, fields):
    item = next((i for i in listed(account, key) if i['id'] == p.get('id')), None)
    if item is None:
        raise Refused(400100, 'No such item')
    item.update({field: p.get(field) for field in fields})
    return item


CONTACT = ('userName', 'phone', 'email')
ADDRESS = ('userName', 'phone', 'country', 'countryCode', 'province', 'district', 'address', 'postalCode', 'label', 'defaultFlag')


def address_saved(item, account):
    """One default address: a new default takes the flag from the others."""
    if item.get('defaultFlag') in (True, 'true'):
        for other in account['addresses']:
            other['defaultFlag'] = other is item
    return {}


def remove_address(p, account):
    items = listed(account, 'addresses')
    items[:] = [i for i in items if i['id'] != p.get('id')]
    return {}


def update_profile(p, account):
    signed_in(account).update({key: p[key] for key in EDITABLE if key in p})
    return profile(account)


def bind(p, account):
    """A phone or e-mail address bound to the signed-in account with the code sent to it."""
    target = check_code(p)
    owner = owner_of(target)
    if owner is not None and owner is not signed_in(account):
        raise Refused(400001, 'The address is bound to another account')
    del sent[target]
    account['phone' if p.get('phone') else 'email'] = target
    return {}


uploads = {}  # name of an avatar that may be put -> its account
avatars = {}  # name of an avatar put -> the picture


def avatar_url(p, account):
    """Where the signed-in account's new avatar is put (PUT), and the address it is then shown at."""
    name = '%s-%s.%s' % (signed_in(account)['id'], secrets.token_hex(6), p.get('extension') or 'jpg')
    uploads[name] = account
    return {'uploadUrl': '%s/avatar/upload/%s' % (request['base'], name), 'avatarUrl': '%s/avatar/%s' % (request['base'], name)}


def change_username(p, account):
    name = p.get('username', '')
    if not signed_in(account).get('usernameChanges', 1):
        raise Refused(400202, 'The ID can no longer be changed')
    if not name or any(a is not account and name in (a['id'], a.get('username')) for a in ACCOUNTS):
        raise Refused(400001, 'The ID is taken or not valid')
    account['username'], account['usernameChanges'] = name, 0
    return {}


def third_list(p, account):
    return {'tripartite': [{'thirdType': kind} for kind in signed_in(account).get('third', [])]}


def third_unbind(p, account):
    listed(account, 'third').remove(int(p.get('thirdType')))
    return {}


def third_token(p, account):
    """The one-time token of the signed-in account that opens the bind page of another account."""
    return {'token': ticket(signed_in(account)['id'])}


grants = {}  # authorization code or request -> what it grants


def authorize(p, account):
    """An app's sign-in with the account: a code when its scopes are granted, else the scopes to grant."""
    if account is None:
        raise Refused(40055, 'Sign in again', 401)
    wanted = [s for s in (p.get('scope') or '').replace(',', ' ').split() if s]
    granted = account.setdefault('granted', {}).get(p.get('client_id'), [])
    if wanted and all(s in granted for s in wanted):
        return grant_code(p, account, wanted)
    name = 'request-' + secrets.token_hex(6)
    grants[name] = dict(p, account=account)
    scopes = DATA.get('scopes', {})
    return {'state': p.get('state'), 'authorization_request_id': name,
            'scopes': [{'scope': s, 'title': scopes.get(s, s), 'required': s == wanted[0]} for s in wanted]}


def grant_code(p, account, scopes):
    code = 'code-' + secrets.token_hex(6)
    grants[code] = {'account': account, 'client_id': p.get('client_id'), 'scopes': scopes}
    return {'state': p.get('state'), 'code': code, 'open_id': '%s-%s' % (p.get('client_id'), account['id'])}


def authorize_confirm(p, account):
    asked = grants.pop(p.get('authorization_request_id'), None)
    if asked is None or asked['account'] is not signed_in(account):
        raise Refused(40104, 'The authorization has expired')
    scopes = [s for s, on in p.items() if on == 'true' and s not in ('user_oauth_approval',)]
    account['granted'][asked.get('client_id')] = scopes
    return grant_code(asked, account, scopes)


def client_token(p, account):
    """An authorization code for the app's tokens of the account."""
    granted = grants.pop(p.get('code'), None)
    if granted is None or granted['client_id'] != p.get('clientId'):
        raise Refused(40101, 'The authorization code is not valid')
    owner = granted['account']
    return dict(issue(owner), openId='%s-%s' % (granted['client_id'], owner['id']), scope=' '.join(granted['scopes']),
                tokenType='bearer', uniqueId=owner['id'])


OPERATIONS = {
    '/sdk/config/apply-key': lambda p, account: {},
    '/app/cloud/config': lambda p, account: {'versionId': '1', 'timeStamp': 0, 'cloudClientConfigs': []},
    '/app/country/list': lambda p, account: {'countries': DATA.get('countries', []), 'validity': 0},
    # No picture check here: the captcha's characters come with it, and the kit goes on to send the code.
    '/sdk/verification/acquire-captcha': lambda p, account: {'captchaTicket': ticket(''), 'captchaCode': secrets.token_hex(2), 'captchaBase64': ''},
    '/sdk/verification/behavior/init': lambda p, account: {'verifyCount': 0, 'verifyMaxCount': 0},
    '/sdk/verification/acquire-code-crypt': send_code,
    '/sdk/verification/verify-code-crypt': lambda p, account: {'ticket': ticket(check_code(p))},
    '/sdk/login/login-by-verificationcode': sign_in_by_code,
    '/sdk/login/login-by-password-with-captcha-crypt': sign_in_by_password,
    '/sdk/password/new-crypt': new_password,
    '/sdk/login/refresh-token': refresh,
    '/sdk/account/get-profile-crypt': lambda p, account: profile(signed_in(account)),
    '/sdk/account/update-profile-crypt': update_profile,
    '/sdk/account/username-change': change_username,
    '/sdk/account/bind-phone-email-crypt': bind,
    '/sdk/account/generate-avatar-url': avatar_url,
    '/sdk/password/verify-crypt': verify_password,
    '/sdk/password/reset-crypt': reset_password,
    '/app/contact/list': lambda p, account: {'list': listed(account, 'contacts')},
    '/app/contact/new': lambda p, account: add_item(p, account, 'contacts', CONTACT),
    '/app/contact/update': lambda p, account: update_item(p, account, 'contacts', CONTACT),
    '/app/address/list-crypt': lambda p, account: {'addresses': listed(account, 'addresses')},
    '/app/address/new-crypt': lambda p, account: address_saved(add_item(p, account, 'addresses', ADDRESS), account),
    '/app/address/update-crypt': lambda p, account: address_saved(update_item(p, account, 'addresses', ADDRESS), account),
    '/app/address/remove': remove_address,
    '/app/policy/get': policy,
    '/app/device/list-crypt': devices,
    '/app/account/logoff-check': logoff_check,
    '/app/account/logoff-ticket': logoff,
    '/app/account/third-list': third_list,
    '/app/account/third-unbind': third_unbind,
    '/app/third-accessor/apply': third_token,
    '/oauth/authorize': authorize,
    '/oauth/authorize_confirm': authorize_confirm,
    '/client/token-crypt': client_token,
}


# ---- the TUDC SDK's account server (the older login), under /tudc/ ----
# The SDK posts JSON to /tudc/PATH with the signed-in account's ticket (tgt) in a header and reads
# {code, msg, data} (HTTP 200; code 0 is done, data.tgt the new ticket). Its accounts are the kit's.

tgts = {}  # ticket of a TUDC login -> account


def tudc_owner(p):
    """The account a TUDC login names: 1 its user name (id), 2 its e-mail, 3 its phone with the country code."""
    kind, name = p.get('type'), p.get('account') or p.get('phone') or ''
    if kind == 1:
        return next((a for a in ACCOUNTS if a['id'] == name), None)
    if kind == 2:
        return next((a for a in ACCOUNTS if name and a.get('email') == name), None)
    return next((a for a in ACCOUNTS if name and a.get('phone') == name and a.get('cc', '') == (p.get('cc') or '')), None)


def tudc_login(account):
    name = 'tgt-%s-%s' % (account['id'], secrets.token_hex(6))
    tgts[name] = account
    return {'tgt': name}


def tudc_code(p):
    """An SMS code for a phone (no SMS leaves): the account's code, or a new one, named on stderr."""
    target, known = (p.get('cc') or '') + (p.get('phone') or ''), tudc_owner(dict(p, type=3))
    sent[target] = known['code'] if known and known.get('code') else '%06d' % secrets.randbelow(1000000)
    sys.stderr.write('account stand-in: SMS code %s sent to +%s\n' % (sent[target], target))
    return {}


def tudc_checked(p, owner=None):
    target = (p.get('cc') or '') + (p.get('phone') or '')
    if not p.get('captcha') or sent.get(target) != p.get('captcha'):
        raise Refused(110003, 'The SMS code is wrong')
    del sent[target]
    return owner


def tudc_password(p):
    owner = tudc_owner(p)
    if owner is None:
        raise Refused(110001, 'No such account')
    if not owner.get('password') or owner['password'] != p.get('password'):
        raise Refused(110002, 'Wrong password')
    return tudc_login(owner)


def tudc_captcha(p):
    owner = tudc_owner(dict(p, type=3))
    if owner is None:
        raise Refused(110001, 'No such account')
    return tudc_login(tudc_checked(p, owner))


def tudc_register(p):
    if tudc_owner(dict(p, type=3)) is not None:
        raise Refused(110005, 'The phone number is already registered')
    tudc_checked(p)
    owner = {'id': 'user%d' % (len(ACCOUNTS) + 1), 'cc': p.get('cc') or '', 'phone': p.get('phone') or '', 'email': '',
             'password': p.get('password') or '', 'nickname': p.get('phone') or ''}
    ACCOUNTS.append(owner)
    return tudc_login(owner)


def tudc_signed_in(tgt):
    if tgt not in tgts:
        raise Refused(110004, 'Not logged in')
    return tgts[tgt]


def tudc_check(p):
    if tudc_owner(p) is None:
        raise Refused(110002, 'No such account')  # the SDK's "not registered"
    return {}


def tudc_st(tgt):
    """The service ticket names the account as the forum stand-in's "accounts" key it (voucher-ID)."""
    owner = tudc_signed_in(tgt)
    return {'st': 'voucher-' + owner['id'], 'nickname': owner.get('nickname', ''), 'avatar': ''}


def tudc_bound_phone(tgt):
    owner = tudc_signed_in(tgt)
    return {'isBindPhone': '1' if owner.get('phone') else '0', 'isBindEmail': '1' if owner.get('email') else '0',
            'phone': owner.get('phone', ''), 'cc': owner.get('cc', '')}


TUDC_OPERATIONS = {
    'account/check': lambda p, tgt: tudc_check(p),
    'code/sms': lambda p, tgt: tudc_code(p),
    'login/password': lambda p, tgt: tudc_password(p),
    'login/captcha': lambda p, tgt: tudc_captcha(p),
    'register/phone': lambda p, tgt: tudc_register(p),
    'login/st': lambda p, tgt: tudc_st(tgt),
    'bind/phone/check': lambda p, tgt: tudc_bound_phone(tgt),
}


def tudc_answer(path, p, tgt):
    try:
        if path not in TUDC_OPERATIONS:
            sys.stderr.write('account stand-in: no TUDC operation %s\n' % path)
            raise Refused(404, 'No such operation')
        return {'code': 0, 'msg': '', 'data': TUDC_OPERATIONS[path](p, tgt)}
    except Refused as e:
        return {'code': e.code, 'msg': str(e)}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        url = urllib.parse.urlsplit(self.path)
        text = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8', 'replace')
        if url.path.startswith('/tudc/'):
            with lock:
                return self.answer(200, tudc_answer(url.path[len('/tudc/'):], json.loads(text or '{}'), self.headers.get('tgt')))
        form = (self.headers.get('Content-Type') or '').startswith('application/x-www-form-urlencoded')
        p = dict(urllib.parse.parse_qsl(text)) if form else (json.loads(text) if text.strip() else {})
        secret = unwrap(p['requestKey']) if 'requestKey' in p else None
        if secret:
            p = json.loads(aes_decrypt(secret, base64.b64decode(p['data'])))
        p.update(urllib.parse.parse_qsl(url.query))
        token = (self.headers.get('Authorization') or '').removeprefix('Bearer ')
        with lock:
            try:
                request.clear()
                request.update(device=self.headers.get('Device-ID'), app=self.headers.get('Client-ID'),
                               base='http://' + (self.headers.get('Host') or ''))
                if self.headers.get('Client-Data'):
                    request['client'] = json.loads(base64.b64decode(self.headers['Client-Data']))
                account = tokens.get(token) if '.' in token and not token.startswith('refresh.') else None
                if url.path == '/sdk/login/logout':
                    answer = sign_out(p, account, token)
                elif url.path in OPERATIONS:
                    answer = OPERATIONS[url.path](p, account)
                else:
                    sys.stderr.write('account stand-in: no operation %s\n' % url.path)
                    raise Refused(404, 'No such operation', 404)
                status = 200
            except Refused as e:
                status, answer = e.status, {'code': e.code, 'message': str(e)}
        if 'verifyId' in p:
            answer['verifyId'] = p['verifyId']
        if secret and status == 200:
            data = aes_encrypt(secret, json.dumps(answer).encode())
            answer = {'responseData': base64.b64encode(data).decode(), 'responseSign': sign_md5(hashlib.sha256(data).digest())}
        self.answer(status, answer)

    def answer(self, status, answer):
        out = json.dumps(answer).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def do_GET(self):
        """An avatar put here is served at its address."""
        name = self.path.removeprefix('/avatar/')
        if name == self.path:
            return self.do_POST()
        with lock:
            picture = avatars.get(name)
        if picture is None:
            return self.answer(404, {'code': 404, 'message': 'No such avatar'})
        self.send_response(200)
        self.send_header('Content-Type', 'image/jpeg')
        self.send_header('Content-Length', str(len(picture)))
        self.end_headers()
        self.wfile.write(picture)

    def do_PUT(self):
        """A new avatar put at the upload address given for it, once."""
        picture = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        name = self.path.removeprefix('/avatar/upload/')
        with lock:
            if uploads.pop(name, None) is None:
                return self.answer(404, {'code': 404, 'message': 'No such upload'})
            avatars[name] = picture
        sys.stderr.write('account stand-in: avatar %s put (%d bytes)\n' % (name, len(picture)))
        self.answer(200, {})

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print('listening on %d' % server.server_address[1], flush=True)
    print('key %s' % PUBLIC_KEY, flush=True)
    server.serve_forever()
