"""Stand-in for a site's country store (its own mall and accounts; the real one can't be had here),
served by the forum stand-in (server.py imports it) from the data it keeps in store.json beside it.

A site of forum.json whose "independentSite" is a path ("/store") is sent to the app with this
server's own address before it ("http://127.0.0.1:PORT/store"), so it works on any port. The app's
store client (model/indep) names absolute paths, which go to this server's root: the store's
settings, currency and search words, its home page sections (built from its banners, categories,
stores and products), the categories and their series' products, a product search (the member's
searches are kept as their history), the stores nearest a place, and the accounts: register, log in
by password or by a TECNO ID token (which links the token to the account), the security question
and the password recovery it allows, a password change, the member's cart count and overview. What
changes is kept while it runs. Under the site's address it serves a product's page
(/store/h5/pagesub/product/detail?pid=ID). A refusal answers as the store does (status other than
200, a code, a message; code 30 when no member is signed in); an operation it does not know answers
404 and is named on stderr. No mail or SMS leaves it.
"""
import json, os, secrets, sys, threading, time, urllib.parse
from html import escape

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'store.json'), encoding='utf-8') as f:
    STORE = json.load(f)
lock = threading.Lock()
SESSIONS = {}  # token -> user_id
ACCESS_KEYS = {}  # security question id -> the key that its right answer gave
TECNO_LINKS = {}  # TECNO ID token -> user_id
SEARCHES = {}  # user_id -> the keywords searched, newest first
PREFIX = '/store'
address = {'base': ''}  # this server's own address, as the first request finds it


class Refused(Exception):
    """A refusal as the store answers it: status, code and message."""

    def __init__(self, message, code=1, status=400):
        super().__init__(message)
        self.code, self.status = code, status


def sites(site_list):
    """The forum's sites, each relative independentSite address put under this server's address."""
    return [{**s, 'independentSite': address['base'] + s['independentSite']}
            if str(s.get('independentSite', '')).startswith('/') else s for s in site_list]


def member(p):
    user_id = SESSIONS.get(p['token'])
    if user_id is None:
        raise Refused('Please log in first', 30, 401)
    return next(a for a in STORE['accounts'] if a['user_id'] == user_id)


def account_named(name):
    return next((a for a in STORE['accounts'] if a['user_account'].lower() == name.strip().lower()), None)


def logged_in(account):
    token = secrets.token_hex(16)
    SESSIONS[token] = account['user_id']
    return {'token': token, 'tokenHead': 'Bearer', 'expiresIn': 7 * 24 * 3600,
            'openId': next((t for t, u in TECNO_LINKS.items() if u == account['user_id']), None),
            'user_id': account['user_id'], 'user_account': account['user_account'],
            'user_nickname': account.get('user_nickname'), 'user_avatar': account.get('user_avatar'),
            'user_gender': account.get('user_gender', 0), 'user_birthday': account.get('user_birthday'),
            'has_security': bool(account.get('question'))}


def login_by_password(p):
    account = account_named(p.get('userAccount', ''))
    if account is None or account['password'] != p.get('userPassword'):
        raise Refused('Wrong account or password')
    return logged_in(account)


def login_by_tecno(p):
    token = p.get('tecnoAccess', '')
    if not token:
        raise Refused('The TECNO ID token is not valid', 30)
    if p.get('visitorId'):
        account = next((a for a in STORE['accounts'] if str(a['user_id']) == p['visitorId']), None)
        if account is None:
            raise Refused('No such account')
        TECNO_LINKS[token] = account['user_id']
    if token not in TECNO_LINKS:
        account = register({'userAccount': 'tecno-%s' % token[:8], 'userPassword': secrets.token_hex(8)})
        TECNO_LINKS[token] = account['user_id']
    return logged_in(next(a for a in STORE['accounts'] if a['user_id'] == TECNO_LINKS[token]))


def register(p):
    name, password = p.get('userAccount', '').strip(), p.get('userPassword', '')
    if not name:
        raise Refused('Enter an account name')
    if len(password) < 6:
        raise Refused('The password needs at least 6 characters')
    if account_named(name):
        raise Refused('The account already exists')
    account = {'user_id': max(a['user_id'] for a in STORE['accounts']) + 1, 'user_account': name,
               'password': password, 'user_nickname': name.split('@')[0], 'cart': [], 'addresses': [],
               'distribution': None}
    STORE['accounts'].append(account)
    return account


def security_question(p):
    account = account_named(p.get('userAccount', ''))
    if account is None:
        raise Refused('No such account', 0)
    return {'id': account['user_id'], 'user_id': account['user_id'], 'account_name': account['user_account'],
            'question': account.get('question')}


def security_access(p):
    account = next((a for a in STORE['accounts'] if str(a['user_id']) == p.get('id')), None)
    if account is None or not account.get('question') or account.get('answer') != p.get('answer'):
        raise Refused('The answer is not right', 0)
    ACCESS_KEYS[account['user_id']] = secrets.token_hex(8)
    return ACCESS_KEYS[account['user_id']]


def forget_password(p):
    account = next((a for a in STORE['accounts'] if str(a['user_id']) == p.get('id')), None)
    if account is None or ACCESS_KEYS.get(account['user_id']) != p.get('access'):
        raise Refused('Answer the security question first')
    if len(p.get('newPwd', '')) < 6:
        raise Refused('The password needs at least 6 characters')
    account['password'] = p['newPwd']
    del ACCESS_KEYS[account['user_id']]
    return 'ok'


def change_password(p):
    account = member(p)
    if account['password'] != p.get('oldPassword'):
        raise Refused('The old password is not right')
    if len(p.get('password', '')) < 6:
        raise Refused('The password needs at least 6 characters')
    account['password'] = p['password']
    return 'ok'


def save_security_question(p):
    account = member(p)
    if not p.get('question') or not p.get('answer'):
        raise Refused('Enter a question and its answer')
    account['question'], account['answer'] = p['question'], p['answer']
    return {'id': account['user_id']}


def cart(p):
    items = member(p)['cart']
    return {'total_quantity': sum(i['quantity'] for i in items), 'items': items}


def overview(p):
    account = member(p)
    return {'member_info': {'distribution': account.get('distribution')},
            'user_info': {'user_id': account['user_id'], 'user_account': account['user_account'],
                          'user_nickname': account.get('user_nickname')}}


def paged(items, p):
    page, rows = max(1, int(p.get('page') or 1)), max(1, int(p.get('rows') or 10))
    return {'items': items[(page - 1) * rows:page * rows], 'total': len(items), 'page': page, 'rows': rows}


def series_products(p):
    """The products of a series (or of each series of a category)."""
    wanted = {int(p.get('category_id') or 0)}
    wanted |= {c['category_id'] for top in STORE['categories'] if top['category_id'] in wanted for c in top['child']}
    return {'items': [x for x in STORE['products'] if x['category_id'] in wanted]}


def search(p):
    keywords = p.get('keywords', '').strip()
    user_id = SESSIONS.get(p['token'])
    if keywords and user_id is not None:
        history = SEARCHES.setdefault(user_id, [])
        history[:] = [keywords] + [k for k in history if k != keywords]
    words = keywords.lower().split()
    found = [x for x in STORE['products'] if all(w in (x['product_name'] + ' ' + (x['product_tips'] or '')).lower() for w in words)]
    return paged(sorted(found, key=lambda x: x['product_id'], reverse=p.get('sord') == 'DESC'), p)


def search_info(p):
    return {'search_hot_words': STORE['hotWords'], 'suggest_search_words': STORE['suggestWord'],
            'search_history_words': SEARCHES.get(SESSIONS.get(p['token']), [])}


def stores(p):
    found = STORE['stores']
    if p.get('lat') and p.get('lng'):
        here = float(p['lat']), float(p['lng'])
        found = sorted(found, key=lambda s: (float(s['lat']) - here[0]) ** 2 + (float(s['lng']) - here[1]) ** 2)
    return paged(found, p)


def section_item(number, select_type, did, name, path, price=None, market_price=None, activities=None):
    return {'id': number, 'selectType': select_type, 'did': did, 'name': name, 'path': path,
            'item_unit_price': price, 'ItemSalePrice': market_price, 'activity_type_ids': activities}


def home_page(p):
    """The home page's sections as the store's page editor keeps them, each filled from the data."""
    filled = []
    for section in STORE['home']:
        kind = section['eltmType']
        if kind == '3':
            data = [section_item(n, b['selectType'], b['did'], b['name'], b['path']) for n, b in enumerate(STORE['banners'], 1)]
        elif kind == '7':
            data = [section_item(c['category_id'], 2, c['category_id'], c['category_name'], c['image']) for c in STORE['categories']]
        elif kind == '4':
            data = [section_item(x['product_id'], 1, x['product_id'], x['product_name'], x['product_image'],
                                 x['item_unit_price'], x['item_market_price'], x['activity_base_type_ids']) for x in STORE['products']]
        else:
            data = []
        config = {k: v for k, v in section.items() if k not in ('id', 'eltmType')}
        filled.append({'id': section['id'], 'eltmType': kind, 'eltm' + kind: {**config, 'data': data}})
    return {'page_code': json.dumps(filled)}


OPERATIONS = {
    '/api/mobile/account/config/info': lambda p: STORE['site'],
    '/mobile/shop/page/listTranslateLang': lambda p: {'opt': STORE['currency'], 'list': STORE['languages']},
    '/api/mobile/shop/mobile/app': home_page,
    '/api/mobile/shop/mobile/getSearchInfo': search_info,
    '/mobile/shop/shop-base-product-category/listCategory': lambda p: STORE['categories'],
    '/mobile/shop/shop-product-base/lists': series_products,
    '/api/mobile/shop/shop-product-base/lists': search,
    '/api/mobile/shop/store/getStoresByArea': stores,
    '/api/mobile/shop/userCart/lists': cart,
    '/api/mobile/account/user/overview': overview,
    '/mobile/account/login/loginByPwd': login_by_password,
    '/mobile/account/login/loginByTecno': login_by_tecno,
    '/mobile/account/login/registerByPwd': lambda p: {'user_id': register(p)['user_id']},
    '/mobile/account/login/getSecurityQuestion': security_question,
    '/mobile/account/login/getSecurityAccess': security_access,
    '/mobile/account/login/forgetPwd': forget_password,
    '/mobile/account/login/changePassword': change_password,
    '/mobile/account/login/saveSecurityQuestion': save_security_question,
}


def product_page(p):
    product = next((x for x in STORE['products'] if str(x['product_id']) == p.get('pid')), None)
    if product is None:
        return None
    price = STORE['currency']['symbol'] + format(product['item_unit_price'], ',.2f')
    return '<html><head><title>%s</title></head><body><h1>%s</h1><p>%s</p><p>%s</p><p>%s</p></body></html>' % tuple(
        escape(str(t)) for t in (product['product_name'], product['product_name'], product['product_tips'] or '',
                                 ' '.join(product['item_name']), price))


def answer(handler, path, body):
    """Answers a request of the country store; False when the path is not the store's."""
    address['base'] = 'http://%s:%d' % handler.server.server_address[:2]
    if not path.startswith(('/api/mobile/', '/mobile/', PREFIX + '/')):
        return False
    p = dict(urllib.parse.parse_qsl(urllib.parse.urlsplit(handler.path).query))
    p.update(urllib.parse.parse_qsl(body) if '=' in body and not body.lstrip().startswith('{') else {})
    p['token'] = (handler.headers.get('Authorization') or '').split(' ')[-1]
    if path == PREFIX + '/h5/pagesub/product/detail':
        page = product_page(p)
        if page is not None:
            out = page.encode('utf-8')
            handler.send_response(200)
            handler.send_header('Content-Type', 'text/html; charset=utf-8')
            handler.send_header('Content-Length', str(len(out)))
            handler.end_headers()
            handler.wfile.write(out)
            return True
    operation = OPERATIONS.get(path)
    if operation is None:
        sys.stderr.write('country store stand-in: no operation %s\n' % path)
        handler.answer(404, {'status': 404, 'code': 404, 'message': 'no operation ' + path})
        return True
    try:
        with lock:
            data = operation(p)
        handler.answer(200, {'status': 200, 'code': 0, 'message': 'ok', 'data': data, 'timestamp': int(time.time() * 1000)})
    except Refused as refused:
        handler.answer(200, {'status': refused.status, 'code': refused.code, 'message': str(refused),
                             'timestamp': int(time.time() * 1000)})
    return True
