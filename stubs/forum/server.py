#!/usr/bin/env python3
"""Stand-in for the app's forum API (the real one can't be had here), for the README's start command.

Serves the forum's operations that the start and the home call, from the data that it keeps
(forum.json beside it, read at start): the app's configuration and its versions, the splash
adverts, the sites, the posts of the feeds, paged as asked, and the member's TCoins and TPoints
(assets, logs, and the exchange of points for coins, which changes them). Any other path answers
404 and is named on stderr. The older screens post an operation's "mod" and "op" to the base
address instead; the board pages' operations are answered there (retcode, retmsg, data), with the
follows that they make kept while it runs. Usage: server.py [PORT] (0, the default, picks a free
port); it prints "listening on PORT" once it serves.
"""
import itertools, json, os, sys, threading, time, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'forum.json'), encoding='utf-8') as f:
    DATA = json.load(f)
lock = threading.Lock()
board_follows = {}  # (uid, fid) -> favid
favids = itertools.count(1)


def params(handler, body):
    """The request's parameters: a JSON body, or a form, or the query."""
    query = dict(urllib.parse.parse_qsl(urllib.parse.urlsplit(handler.path).query))
    try:
        sent = json.loads(body) if body.strip().startswith('{') else dict(urllib.parse.parse_qsl(body))
    except ValueError:
        sent = {}
    return {**query, **sent}


def page(items, p):
    """One page of items: page (or currentPage) counts from 1, pageSize (or size) defaults to 10."""
    number = int(p.get('page') or p.get('currentPage') or 1)
    size = int(p.get('pageSize') or p.get('size') or 10)
    return items[(number - 1) * size:number * size]


def posts_of(kind):
    return lambda p, user: page([x for x in DATA['posts'] if kind in x.get('feeds', [])], p)


def followed(p, user):
    """The posts of the authors whom the user follows; a visitor follows nobody."""
    follows = DATA['follows'].get(user, [])
    return page([x for x in DATA['posts'] if x['authorId'] in follows], p)


def plate(p, user):
    """The posts of one module of the home (its type) or of one board (fid)."""
    kind = p.get('type') or p.get('moduleName') or ''
    fid = p.get('fid')
    return page([x for x in DATA['posts'] if kind in x.get('feeds', []) or fid and str(x.get('fid')) == str(fid)], p)


def assets(p, user):
    """The member's TCoins and TPoints, with the day's exchange limit and what is left of it."""
    m = DATA['mall']
    return {'coins': str(m['coins']), 'points': str(m['points']), 'currentCoinExchangeLimit': str(m['dailyLimit']),
            'currentExchangeRemaining': str(m['dailyLimit'] - m['exchangedToday'])}


def exchange(p, user):
    """TPoints for TCoins, pointsPerCoin a coin, up to the day's limit; a refusal raises its reason."""
    m = DATA['mall']
    wanted = int(p.get('coins') or 0) if str(p.get('coins') or '0').lstrip('-').isdigit() else 0
    if wanted <= 0:
        raise ValueError('Enter the coins to exchange')
    if wanted > m['dailyLimit'] - m['exchangedToday']:
        raise ValueError("Over today's exchange limit")
    if wanted * m['pointsPerCoin'] > m['points']:
        raise ValueError('Not enough TPoints')
    now = int(time.time() * 1000)
    m['coins'] += wanted
    m['points'] -= wanted * m['pointsPerCoin']
    m['exchangedToday'] += wanted
    m['coinLog'].append({'coins': '+%d' % wanted, 'dateline': now // 1000})
    m['pointLog'].append({'id': len(m['pointLog']) + 1, 'eventName': 'Exchange for TCoins', 'channel': 'app',
                          'points': str(-wanted * m['pointsPerCoin']), 'eventTime': str(now)})
    return {'coins': str(m['coins'])}


OPERATIONS = {
    '/member/getMemberAssets': assets,
    '/member/getCoinsLog': lambda p, user: {'list': page(DATA['mall']['coinLog'][::-1], p)},
    '/member/exchangeCoin': exchange,
    '/mall/points/selectPage': lambda p, user: {'list': page(DATA['mall']['pointLog'][::-1], {**p, 'page': p.get('pageNum')})},
    '/forumPlate/getAppConfigVersion': lambda p, user: DATA['configVersions'],
    '/forumPlate/getAppConfig': lambda p, user: DATA['appConfig'],
    '/forumPlate/getOpenScreen': lambda p, user: DATA['openScreen'],
    '/member/getSite': lambda p, user: DATA['sites'],
    '/forumPlate/getPlateForyou': posts_of('foryou'),
    '/forumPlate/getPlateFollow': followed,
    '/forumPlate/getPlateCommon': plate,
}


def board_operation(p):
    """One operation of the older screens on a board (fid, or id for a follow); LookupError tells why not."""
    uid = p.get('uid', '')
    op = p.get('op')
    if op == 'getMemberInfo':
        return {'uid': uid, 'newprompt': 0}
    fid = str(p.get('fid') or p.get('id') or '')
    board = next((b for b in DATA['boards'] if b['fid'] == fid), None)
    if board is None:
        raise LookupError('No such board')
    key = (uid, fid)
    topics = [x for x in DATA['posts'] if x.get('fid') == fid]
    if op == 'getPlateInfo':
        return {'fid': fid, 'name': board['name'], 'threads': str(len(topics)),
                'favtimes': sum(1 for k in board_follows if k[1] == fid),
                'follow': 1 if key in board_follows else 0, 'favid': board_follows.get(key, '')}
    if op == 'getForumThreadType':
        return [{'typeid': typeid, 'name': name} for typeid, name in board['types']]
    if op == 'getForumPostList':
        chosen = [x for x in topics if x.get('typeid') == p.get('threadtype')]
        chosen.sort(key=lambda x: x['views'] if p.get('type') == 'trending' else x['createTime'], reverse=True)
        return [{'tid': str(x['tid']), 'fid': fid, 'subject': x['subject'], 'author': x['author'],
                 'views': str(x['views'])} for x in page(chosen, p)]
    if op == 'favtimesPlate':
        if not uid:
            raise LookupError('Log in first')
        if p.get('opac') != 'delete':
            board_follows[key] = str(next(favids))
            return {'favid': board_follows[key]}
        if board_follows.get(key) != p.get('favid'):
            raise LookupError('Not followed')
        del board_follows[key]
        return {}
    raise LookupError('No such operation')


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8', 'replace')
        path = urllib.parse.urlsplit(self.path).path
        if path == '/' and 'op' in params(self, body):
            with lock:
                try:
                    answer = {'retcode': 0, 'retmsg': 'ok', 'data': board_operation(params(self, body))}
                except LookupError as e:
                    answer = {'retcode': 1, 'retmsg': str(e)}
            return self.answer(200, answer)
        operation = OPERATIONS.get(path)
        if operation is None:
            sys.stderr.write('forum stand-in: no operation %s\n' % path)
            return self.answer(404, {'code': 404, 'msg': 'no operation ' + path})
        with lock:
            try:
                data = operation(params(self, body), self.headers.get('accessToken') or '')
            except ValueError as refused:
                return self.answer(200, {'code': 1, 'msg': str(refused), 'message': str(refused)})
        self.answer(200, {'code': 0, 'msg': 'ok', 'data': data})

    do_GET = do_POST

    def answer(self, status, value):
        out = json.dumps(value).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print('listening on %d' % server.server_address[1], flush=True)
    server.serve_forever()
