#!/usr/bin/env python3
"""Stand-in for the app's forum API (the real one can't be had here), for the README's start command.

Serves the forum's operations that the start and the home call, from the data that it keeps
(forum.json beside it, read at start): the app's configuration and its versions, the splash
adverts, the sites, the posts of the feeds, paged as asked, the topics (their counts, follows and hot or newest posts), a post with its comments and their
replies, a post's likes and favourites and its author, the share sheet's delete, see-less and report of a post (the video post's member info and follows), the members whom the user follows and a search of them (the @mention picker), the members to follow (those whom the user does not follow yet), the hot keywords, the member's coupons and each one's detail, the coupon packages to claim (a claimed one's coupons become the
member's) and their common coupons (each one's detail, claimed once) and medals, the daily sign-in cycle and tasks, the mall's stores and their cities, the member's badges (one worn at a time), the member's emoji sets, the member's community messages (marked read one by one) and the unread count, the games page's games (paged), and the member's TCoins and TPoints (assets, logs, and the
exchange of points for coins, which changes them), the uploads (each file kept and served at the
absolute address its upload answers) and posts (a post is kept as a thread that the post's page then
shows, its photos its attachments); and the legacy forum screens'
vBulletin mobile API (/api.php?api_m=METHOD, from forum.json's "vb": forums, members, threads,
subscriptions, searches, private messages, the registration's rules and settings and the members it adds)
with the account service its login goes through
(/userCenter/api) and its password recovery (/auth/lostpw: the mail is named on stderr), and the music service's albums (musicGroups: /boomplay/group/items), an
album's songs (/boomplay/group/musics?itemId=ID) and the stream address of a song that it keeps (music:
/boomplay/music/stream?musicId=ID; no audio is kept, so the address answers 404). Any other path answers 404 and is named on stderr. The older screens post an
operation's "mod" and "op" to the base address (a few to MOD/OP under it) instead; the board pages' operations are answered
there (retcode, retmsg, data), with the follows that they make kept while it runs, the member's
system notices and the level table, and the invite screen's (mod system: the member's code, the
friends who joined with it, as forum.json's "invited" names them, and the flow cards; the SMS code
that it "sends" is named on stderr), and the assistant chat's messages (kept while it runs; the
assistant is not here, its answer says so); and the older post, member, message and system
operations (a post's page with its comments, likes, favourites, polls and activities, publishing
and uploads, feedback, the plate list, profiles, membership, sign-in, notices, private messages,
the about texts, medals, credit rules and the member that a login's voucher names, from forum.json's "members" and the rest; an unknown mod/op or api.php method is
named on stderr). Usage:
server.py [PORT] (0, the default, picks a free port); it prints "listening on PORT" once it serves.
The REST operations of the rankings, searches, videos, topics, profiles (follows and fans of the
member asked for), favourites, message lists, point mall, T-Store, product mall, coupons, games and
the app's pages answer from forum.json's "members", posts, topics and goods, each record with the
fields its reader uses (a member's avatar, medals and counts; a post's comment count).
"""
import email, email.parser, email.policy, hashlib, itertools, json, mimetypes, os, sys, threading, time, urllib.parse
import store  # the country store's API (store.py beside it)
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'forum.json'), encoding='utf-8') as f:
    DATA = json.load(f)
lock = threading.Lock()
board_follows = {}  # (uid, fid) -> favid
favids = itertools.count(1)
INVITE_TARGET = 5  # friends who join with a member's code before the flow cards can be had
invites = {'codes': {}, 'joined': DATA.get('invited', {}), 'activated': {}, 'sms': {}}


class RetMsg(str):
    """An answer that travels in retmsg itself (the invite operations' code, counts and list)."""


def invite_operation(p):
    """The invite campaign ("mod" system, the member in user_id or uid): the member's code, the
    friends who joined with it, the progress, and the flow cards, activated once for the member's
    number or, after an SMS code, for another one."""
    uid = p.get('user_id') or p.get('uid') or ''
    if not uid:
        raise LookupError('Log in first')
    friends = invites['joined'].get(uid, [])
    op, number = p.get('op'), p.get('cc', '') + p.get('phone', '')
    if op == 'shareCode':
        return RetMsg(invites['codes'].setdefault(uid, 'T%05d' % (len(invites['codes']) + 1)))
    if op == 'inviteUsersProgress':
        return RetMsg(json.dumps({'invitenum': len(friends), 'uninvitenum': max(0, INVITE_TARGET - len(friends)),
                                  'isreceivecard': 1 if uid in invites['activated'] else 0}))
    if op == 'inviteUsersList':
        return RetMsg(json.dumps([{'usered_id': f['uid'], 'username': f['name'], 'authorimg': ''} for f in friends]))
    if op == 'sendRechargePh':
        invites['sms'][(uid, number)] = '%04d' % (len(invites['sms']) + 1000)
        sys.stderr.write('forum stand-in: SMS code %s for %s\n' % (invites['sms'][(uid, number)], number))
        return RetMsg('The code is sent')
    if op not in ('flowRecharge', 'changeRechargePh'):
        raise LookupError('No such operation')
    if op == 'changeRechargePh' and invites['sms'].get((uid, number)) != p.get('captcha'):
        raise LookupError('Wrong SMS code')
    if len(friends) < INVITE_TARGET:
        raise LookupError('Invite %d more friends first' % (INVITE_TARGET - len(friends)))
    if uid in invites['activated']:
        raise LookupError('The flow cards are already activated')
    invites['activated'][uid] = number if op == 'changeRechargePh' else ''
    return RetMsg('Activated')
RATERS = {}  # a post's tid -> the users who like it (who keep it: the older screens' OLDER_FAVOURITES, one list for both)


def params(handler, body):
    """The request's parameters: a JSON body, or a form (multipart too), or the query."""
    query = dict(urllib.parse.parse_qsl(urllib.parse.urlsplit(handler.path).query))
    kind = handler.headers.get('Content-Type') or ''
    if kind.startswith('multipart/form-data'):
        parts = email.message_from_string('Content-Type: %s\r\n\r\n%s' % (kind, body)).get_payload()
        return {**query, **{part.get_param('name', header='content-disposition'): part.get_payload() for part in parts}}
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


DISLIKED, REPORTS = {}, []  # the posts that each user sees less of; the reports made


def posts_of(kind):
    return lambda p, user: post_records([x for x in DATA['posts'] if kind in x.get('feeds', []) and x['tid'] not in DISLIKED.get(user, ())], p, user)


def delete_thread(p, user):
    """Deletes the thread tid: its page answers that it was deleted and the feeds leave it out."""
    DATA['posts'].remove(post_detail(p, user))


def member_permissions(p, user):
    """What the member may do; a member whom no role gives any is refused, so the share sheet keeps
    its own rule (an author may delete the post) instead of the reviewers' (reviewThread)."""
    granted = DATA.get('permissions', {}).get(user)
    if not granted:
        raise ValueError('No permissions')
    return granted


def dislike(p, user):
    """The user sees less of the post tid: their for-you feed leaves it out."""
    DISLIKED.setdefault(user, set()).add(int(p['tid']))


def report(p, user):
    """A report of the post tid for a reason (reportType), kept while the stand-in runs."""
    post_detail(p, user)
    REPORTS.append((user, int(p['tid']), p.get('reportType')))


def followed(p, user):
    """The posts of the authors whom the user follows; a visitor follows nobody."""
    follows = follows_of(user)
    return post_records([x for x in DATA['posts'] if str(x['authorId']) in follows], p, user)


def plate(p, user):
    """The posts of one module of the home (its type) or of boards (fid, or a list of fids: a board, or a
    child module of the home's configuration, whose posts name it in their feeds); the Compose feeds name theirs by path."""
    kind = p.get('type') or p.get('moduleName') or ''
    if kind in ('/forumPlate/getPlateForyou', '/forumPlate/getPlateFollow'):
        return OPERATIONS[kind](p, user)
    fids = [str(f) for f in p['fid']] if isinstance(p.get('fid'), list) else [str(p['fid'])] if p.get('fid') else []
    feeds = {c['moduleName'] for b in DATA['appConfig'] for c in b.get('children', []) if str(c['id']) in fids}
    return post_records([x for x in DATA['posts'] if kind in x.get('feeds', []) or str(x.get('fid')) in fids
                         or feeds & set(x.get('feeds', []))], p, user)


TOPIC_FANS = {}  # a topic's id -> the users who follow it


def topic_of(p):
    found = [t for t in DATA.get('topics', []) if str(t['topicId']) == str(p.get('topicId') or p.get('object_id'))]
    if not found:
        raise LookupError('No such topic')
    return found[0]


def topic_posts(hot):
    """A topic's posts (object_id; those of the feeds that it gathers), the most viewed first (hot) or the newest."""
    def operation(p, user):
        feeds = topic_of(p)['feeds']
        found = [x for x in DATA['posts'] if set(feeds) & set(x.get('feeds', []))]
        return post_records(sorted(found, key=lambda x: -(x.get('views', 0) if hot else x.get('createTime', 0))), p, user)
    return operation


def topic_detail(p, user):
    """The topic topicId with its cover (icon) and background, and its counts: posts, views, followers,
    and whether the user follows it."""
    topic = topic_of(p)
    found = topic_posts(True)({'object_id': topic['topicId'], 'size': len(DATA['posts'])}, user)
    fans = TOPIC_FANS.get(topic['topicId'], set())
    return {'topicId': topic['topicId'], 'topicName': topic['topicName'], 'sectionId': topic['sectionId'],
            'icon': topic.get('icon'), 'background': topic.get('background'), 'description': topic['description'],
            'threadNum': len(found), 'views': sum(x.get('views', 0) for x in found), 'heats': len(found) + len(fans),
            'favTimes': len(fans), 'isFav': 1 if user in fans else 0}


def follow_topic(p, user):
    """Follows the topic topicId (favour 1) or stops following it (favour 0)."""
    fans = TOPIC_FANS.setdefault(topic_of(p)['topicId'], set())
    fans.add(user) if str(p.get('favour')) == '1' else fans.discard(user)
    return None


def post_detail(p, user):
    """The post of the thread tid (its first post); a thread that is not kept answers an error."""
    found = [x for x in DATA['posts'] if str(x['tid']) == str(p.get('tid'))]
    if not found:
        raise LookupError('the post does not exist or was deleted')
    found[0].setdefault('emojis', [])  # a post that has no emojis lists none
    return found[0]


def member_info(p, user):
    """A post author as a member (uid, name) and whether the user follows them (mutual 1)."""
    found = [x for x in DATA['posts'] if str(x['authorId']) == str(p.get('uid'))]
    if not found:
        raise LookupError('no such member')
    return {'uid': str(found[0]['authorId']), 'username': found[0]['author'],
            'mutual': int(str(p.get('uid')) in follows_of(user))}


def followings(p, user):
    """The members whom the user follows, a page of them (getMyFollows), or those whose name holds srchcont (getContacts)."""
    word = (p.get('srchcont') or '').lower()
    members = [member_info({'uid': uid}, user) for uid in follows_of(user)]
    return page([{'uid': int(m['uid']), 'username': m['username'], 'avatarImg': None, 'badgeImg': None, 'levelIcon': None,
                  'mutual': 1} for m in members if word in m['username'].lower()], p)


def recommended_members(p, user):
    """The members (the posts' authors) whom the user does not follow yet, she herself left out, as the follow suggestions show them."""
    follows = follows_of(user) + [uid_of(user)]
    authors = {x['authorId']: x['author'] for x in DATA['posts']}
    return [{'uid': uid, 'username': name, 'avatar': None, 'isFollow': 0}
            for uid, name in authors.items() if str(uid) not in follows]


def follow(on):
    """Follows (or unfollows) the member followUid (or uid) for the user (kept by her uid, as
    forum.json's "follows" and the older screens name her); the answer says it is done."""
    def operation(p, user):
        target = str(p.get('followUid') or p.get('uid'))
        member_record(target)
        follows = DATA['follows'].setdefault(uid_of(user), [])
        follows[:] = [str(uid) for uid in follows]
        if on and target not in follows:
            follows.append(target)
        elif not on and target in follows:
            follows.remove(target)
        return True
    return operation


def rate(on):
    """Likes (or unlikes) the post whose first post is pid (or the post tid): its rates count and the user's like."""
    def operation(p, user):
        key = str(p.get('pid', p.get('tid')))
        post = next((x for x in DATA['posts'] if key in (str(x['pid']), str(x['tid']))), None)
        if post is None:
            raise LookupError('the post does not exist or was deleted')
        raters = RATERS.setdefault(post['tid'], set())
        if on != (user in raters):
            raters.add(user) if on else raters.remove(user)
            post['rates'] = post.get('rates', 0) + (1 if on else -1)
        return True
    return operation


def uid_of(viewer):
    """The uid of the member who asks: the member whose account a token names before its first dot
    (as signed_in_member finds her), else the viewer as sent (a uid)."""
    account = viewer.split('.')[0] if '.' in viewer else None
    return next((str(m['uid']) for m in DATA.get('members', []) if account and m.get('account') == account), viewer)


def favourite(p, user):
    """Adds the post tid to the member's favourites (the list that the Mine page's Favourites reads by
    uid), or removes it (delete 1): its favtimes count."""
    post = post_detail(p, user)
    key = (uid_of(viewer_of(p, user)), str(post['tid']))
    on = str(p.get('delete')) != '1'
    if on != (key in OLDER_FAVOURITES):
        if on:
            OLDER_FAVOURITES[key] = str(next(favids))
        else:
            del OLDER_FAVOURITES[key]
        post['favtimes'] = post.get('favtimes', 0) + (1 if on else -1)
    return None


def thread_posts(p, user):
    """The thread's comments (from_type 1) or the replies to one of them (2, parent_post_id),
    page by page, count a page; each comment comes with its replies."""
    comments = [c for c in DATA['comments'] if str(c['tid']) == str(p.get('tid'))]
    if str(p.get('from_type')) == '2':
        chosen = [c for c in comments if str(c.get('parent')) == str(p.get('parent_post_id'))]
        chosen = [{**c, 'id': c['pid'], 'pid': c['parent'], 'comment': c['message'], 'headimg': c.get('authorimg'),
                   'replyId': None} for c in chosen]
    else:
        chosen = [dict(c, commentNum=sum(1 for r in comments if r.get('parent') == c['pid']), postcomments=[])
                  for c in comments if not c.get('parent')]
    number, size = int(p.get('page') or 1), int(p.get('count') or 10)
    return {'list': chosen[(number - 1) * size:number * size]}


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


def sign_info(p, user):
    """The 7-day sign-in cycle: the days signed in the current cycle, and whether today is one."""
    s = DATA['sign']
    today = s['lastSignDay'] == time.strftime('%Y-%m-%d')
    # A finished cycle shows full until the next day starts a new one.
    in_cycle = s['totalDays'] % 7 or (7 if s['totalDays'] and today else 0)
    return {'totalDays': s['totalDays'], 'totalDaysInCycle': in_cycle, 'isSignIn': today,
            'dailySignInVO': [{'points': pt, 'isSignIn': i < in_cycle} for i, pt in enumerate(s['cyclePoints'])]}


def sign_in(p, user):
    """Signs today in once: the day's points of the cycle go to the member's TPoints."""
    s = DATA['sign']
    if s['lastSignDay'] == time.strftime('%Y-%m-%d'):
        raise ValueError('Already signed in today')
    points = s['cyclePoints'][s['totalDays'] % 7]
    s['totalDays'] += 1
    s['lastSignDay'] = time.strftime('%Y-%m-%d')
    DATA['mall']['points'] += points
    return None


CHATS = {}  # the peer's uid ("2" the assistant, "1" feedback) or a member's chat account (forum.json's "imAccount") -> its messages, oldest first


def chat_send(p, user):
    """Keeps the member's message (from her uid, or the member who signed in last) and gives it back
    with the answer: the assistant itself is not here, so its answer says so; a chat with a member
    (her chat account) has none. The assistant's chats left are counted down from forum.json's "gptTimes"."""
    chat = CHATS.setdefault(p.get('toUid', ''), [])
    day = time.strftime('%Y-%m-%d')
    sent = [{'id': str(len(chat) + 1), 'fromUid': p.get('uid') or uid_of(user) or SIGNED_IN['uid'], 'message': p.get('message', ''),
             'messageType': '0', 'ymd': day}]
    if not any(m.get('imAccount') == p.get('toUid') for m in DATA.get('members', [])):
        sent.append({'id': str(len(chat) + 2), 'fromUid': p.get('toUid', ''), 'messageType': '0', 'ymd': day,
                     'message': 'The assistant is not available on this stand-in.'})
        DATA['gptTimes'] = max(DATA['gptTimes'] - 1, 0)
    chat.extend(sent)
    return sent


def chat_history(p, user):
    """Ten messages of the chat: those after "down", those before "up", else the latest."""
    chat = CHATS.get(p.get('toUid', ''), [])
    if p.get('down'):
        return [m for m in chat if int(m['id']) > int(p['down'])][:10]
    if p.get('up'):
        return [m for m in chat if int(m['id']) < int(p['up'])][-10:]
    return chat[-10:]


def claim_package(p, user):
    """Claims a gift package once: its coupons join the member's coupons and it leaves the packages to claim."""
    package = next((x for x in DATA['couponPackages'] if x['giftBagId'] is not None
                    and str(x['giftBagId']) == str(p.get('giftBagId'))), None)
    if package is None:
        raise ValueError('No such package, or it is claimed')
    DATA['couponPackages'].remove(package)
    now = int(time.time() * 1000)
    DATA['coupons'] += [{'sourceDate': 'mall', 'couponId': c['couponId'], 'couponCode': 'G' + c['couponId'],
                         'couponName': c['couponName'], 'couponType': c['couponType'], 'couponTypeName': None,
                         'couponRemarks': c['remark'], 'qrCode': None, 'getTime': now, 'startTime': now,
                         'endTime': now + 30 * 86400000, 'useTime': None} for c in package['coupons']]
    return None


def coupon_detail(p, user):
    """One of the member's coupons (couponId, and couponCode when sent), its dates written out."""
    c = next((x for x in DATA['coupons'] if x['couponId'] == str(p.get('couponId'))
              and p.get('couponCode') in (None, x['couponCode'])), None)
    if c is None:
        raise LookupError('No such coupon')
    day = lambda ms: time.strftime('%Y-%m-%d %H:%M:%S', time.localtime(ms / 1000)) if ms else ''
    return {'sourceDate': c['sourceDate'], 'suitShopList': None, 'goodsName': None, 'goodsImage': None,
            'couponId': c['couponId'], 'couponCode': c['couponCode'], 'couponImage': c.get('couponPic'),
            'couponName': c['couponName'], 'couponType': c['couponType'], 'couponTypeName': c['couponTypeName'],
            'couponRemarks': c['couponRemarks'], 'qrCode': c['qrCode'], 'getTime': day(c['getTime']),
            'effectiveStartTime': day(c['startTime']), 'effectiveEndTime': day(c['endTime']),
            'useDateTime': None, 'useTime': c['useTime']}


def coupon_to_claim(p, user):
    """A common coupon of the packages to claim (couponId), as its claim page shows it."""
    c = next((x for pk in DATA['couponPackages'] for x in pk['coupons'] if x['couponId'] == str(p.get('couponId'))), None)
    if c is None:
        raise LookupError('No such coupon')
    return {**c, 'suitShopList': None, 'goodsName': None, 'goodsImage': None}


def claim_coupon(p, user):
    """Claims a common coupon once for the member's name, phone and store: it joins the member's coupons
    (5010 when it is among them already)."""
    c = coupon_to_claim(p, user)
    if any(x['couponId'] == c['couponId'] for x in DATA['coupons']):
        raise ValueError('You have already claimed this coupon', 5010)
    now = int(time.time() * 1000)
    DATA['coupons'].append({'sourceDate': 'mall', 'couponId': c['couponId'], 'couponCode': 'C' + c['couponId'],
                            'couponName': c['couponName'], 'couponType': c['couponType'], 'couponTypeName': None,
                            'couponRemarks': c['remark'], 'qrCode': None, 'getTime': now, 'startTime': now,
                            'endTime': now + 30 * 86400000, 'useTime': None})
    return {'couponId': c['couponId'], 'couponCode': 'C' + c['couponId']}


def shops(p, user):
    """The mall's stores: those named (shopIds), in the province asked for (state; the app sends its
    city as an id of its own, so the city is not matched), holding the keyword, a page at a time."""
    found = [x for x in DATA.get('shops', []) if (not p.get('shopIds') or x['shopId'] in p['shopIds'])
             and (not p.get('state') or x['state'] == p['state'])
             and (not p.get('keyword') or p['keyword'].lower() in (x['shopName'] + ' ' + x['shopAddress']).lower())]
    return {'list': page(found, {'page': p.get('pageNum'), 'pageSize': p.get('pageSize')})}


def shops_by_distance(p, user):
    """The stores of storeIds (all without it), the nearest to currentLat/currentLong first."""
    ids = [x for x in (p.get('storeIds') or '').split(',') if x]
    found = [x for x in DATA.get('shops', []) if not ids or x['shopId'] in ids]
    if p.get('currentLat') and p.get('currentLong'):
        here = (float(p['currentLat']), float(p['currentLong']))
        found.sort(key=lambda x: (float(x['shopLatitude']) - here[0]) ** 2 + (float(x['shopLongitude']) - here[1]) ** 2)
    return {'list': page(found, p)}


def shop_cities(p, user):
    """The provinces that have stores, each with its cities."""
    provinces = {}
    for x in DATA.get('shops', []):
        cities = provinces.setdefault((x['country'], x['state']), [])
        if x['city'] not in cities:
            cities.append(x['city'])
    return [{'country': c, 'state': s, 'city': cities} for (c, s), cities in provinces.items()]


STARTED = int(time.time())  # when this run began
ATTACHMENTS = []  # the files uploaded while it runs (their bytes and type); an aid is a place in this list, from 1


def uploaded_file(handler, raw):
    """The file part of a multipart form, its bytes and its type (its name's first: the app labels its
    photos as bare bytes or as the form); None without one."""
    kind = handler.headers.get('Content-Type') or ''
    if not kind.startswith('multipart/form-data'):
        return None
    form = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(b'Content-Type: %s\r\n\r\n%s' % (kind.encode(), raw))
    part = next((x for x in form.iter_parts() if x.get_filename()), None)
    return part and (part.get_payload(decode=True), mimetypes.guess_type(part.get_filename())[0] or part.get_content_type())


def attachment_address(base, aid):
    """Where the kept file aid is served; the query names this run, so that an image loader's cache
    keeps no file of an earlier run under it."""
    return '%s/forumPlate/attachment/%s?run=%d' % (base, aid, STARTED)


def keep_upload(p):
    """Keeps the request's uploaded file as an attachment: its aid and the absolute address where it is served."""
    ATTACHMENTS.append(p.get('file') or (b'', 'application/octet-stream'))
    return len(ATTACHMENTS), attachment_address(p['base'], len(ATTACHMENTS))


def picture_size(data):
    """The width and height of a JPEG or PNG picture's bytes ((0, 0) for any other file)."""
    if data[:8] == b'\x89PNG\r\n\x1a\n':
        return int.from_bytes(data[16:20], 'big'), int.from_bytes(data[20:24], 'big')
    at = 2
    while data[:2] == b'\xff\xd8' and at + 9 < len(data) and data[at] == 0xff:
        if data[at + 1] in (0xc0, 0xc1, 0xc2):
            return int.from_bytes(data[at + 7:at + 9], 'big'), int.from_bytes(data[at + 5:at + 7], 'big')
        at += 2 + int.from_bytes(data[at + 2:at + 4], 'big')
    return 0, 0


def attachment_record(post, aid, base):
    """The kept file aid as an attachment of the post, with the fields that its readers decode
    (model.PostAttachment; the older screens' bean.home.AttachBean): its absolute address, its size."""
    data, kind = ATTACHMENTS[int(aid) - 1]
    width, height = picture_size(data)
    address = attachment_address(base, aid)
    return {'aid': int(aid), 'tid': post['tid'], 'pid': post['pid'], 'uid': post['authorId'], 'attachment': address,
            'thumb': address, 'description': '', 'filename': '%s.%s' % (aid, kind.split('/')[-1]), 'filesize': str(len(data)),
            'isimage': 1 if kind.startswith('image/') or width else 0, 'threadType': post.get('threadType', 1),
            'width': width, 'height': height, 'dateline': str(post.get('createTime', 0)), 'remote': '0'}


def upload_file(p, user):
    """Keeps an uploaded picture or video as an attachment. The older publish (its form names mod and
    op) is answered its aid, as text; the post editor its aid and its address."""
    aid, address = keep_upload(p)
    return str(aid) if 'mod' in p else {'aid': aid, 'url': address}


def new_thread(p, user):
    """The legacy editor's post (JSON): kept as the signed-in member's thread of its first category,
    its uploaded aids its attachments (attlist), so that the post's page shows them; a post without
    a title, or from no member, is refused."""
    if not str(p.get('subject', '')).strip():
        raise ValueError('A post needs a title')
    member = older_member(uid_of(viewer_of(p, user)))
    fid = (p.get('fid') or [''])[0] if isinstance(p.get('fid'), list) else p.get('fid', '')
    post = {'tid': max(x['tid'] for x in DATA['posts']) + 1, 'pid': older_new_pid(), 'fid': str(fid),
            'authorId': int(member['uid']) if member['uid'].isdigit() else member['uid'], 'author': member['username'],
            'threadType': 1, 'views': 0, 'createTime': int(time.time()), 'subject': p['subject'],
            'message': p.get('message', ''), 'equipmentmodel': p.get('equipmentmodel', ''), 'feeds': []}
    post['attlist'] = [attachment_record(post, aid, p['base']) for aid in p.get('aids', [])
                       if str(aid).isdigit() and 0 < int(aid) <= len(ATTACHMENTS)]
    DATA['posts'].append(post)
    return str(post['tid'])


def game_detail(p, user):
    """The store's game of the id or package asked for."""
    game = next((g for g in DATA.get('games', []) if str(g.get('id')) == p.get('id') or g.get('gamePackage') == p.get('packageName')), None)
    if game is None:
        raise LookupError('No such game')
    return game


def wear_badge(wear):
    """Wears the member's badge badgeId (taking off the one worn), or takes it off."""
    def operation(p, user):
        badge = next((b for b in DATA['badges'] if str(b['badgeId']) == p.get('badgeId')), None)
        if badge is None:
            raise ValueError('No such badge')
        for b in DATA['badges'] if wear else []:
            b['wearing'] = 0
        badge['wearing'] = 1 if wear else 0
        return True
    return operation


def lotteries(p, user):
    """The activities page's lotteries that start (start, in seconds) between startDate and endDate
    (all without them: the mine page's), ten a page (forum.json's "lotteries")."""
    start = int(p.get('startDate') or 0)
    return {'records': page([x for x in DATA.get('lotteries', []) if start <= x['start'] <= int(p.get('endDate') or x['start'])], p)}


def hot_keywords(p, user):
    """The hot keywords: the most searched first, then forum.json's "hotKeywords", ten at most."""
    searched = sorted(set(KEYWORDS), key=KEYWORDS.count, reverse=True)
    return (searched + [k for k in DATA['hotKeywords'] if k.lower() not in searched])[:10]


def community_messages(p, user):
    """The member's community messages of a category (query category: 1 likes, 2 comments, 3
    mentions, forum.json's "communityMessages"), newest first, a page of them."""
    chosen = [m for m in DATA['communityMessages'] if str(m['category']) == str(p.get('category'))]
    return page(sorted(chosen, key=lambda m: m['dateline'], reverse=True), p)


def unread_counts(p, user):
    """How many likes, and replies on common and on video posts, are unread (mentions are not counted)."""
    def unread(chosen):
        return sum(m['unreadMesNum'] for m in DATA['communityMessages'] if chosen(m))
    return {'thumb': unread(lambda m: m['category'] == 1),
            'feed_reply': unread(lambda m: m['category'] == 2 and m['threadType'] != 2),
            'vid_reply': unread(lambda m: m['category'] == 2 and m['threadType'] == 2)}


def read_message(p, user):
    """Marks the community message of the address (/v1/message/ID/read) read."""
    message = next((m for m in DATA['communityMessages'] if p['path'] == '/v1/message/%s/read' % m['id']), None)
    if message is None:
        raise LookupError('No such message')
    message['unreadMesNum'] = 0
    return True



# The REST operations of the rankings, searches, profiles, favourites, messages, malls and the
# app's pages. A member is known by uid: forum.json's "members", then the posts' authors.
class Raw(str):
    """An answer sent as it is, not wrapped in code and data (a page's HTML, a bare list)."""


class Told(str):
    """An answer with no data whose message (BaseBean.message, which a page shows) is this text."""


NOTICES_SHOWN, WATCHED, SHARES = set(), {}, []  # the medals shown as new; the videos each user watched; the shares


def everyone():
    known = {str(m['uid']): m for m in DATA.get('members', [])}
    for x in DATA['posts']:
        known.setdefault(str(x['authorId']), {'uid': x['authorId'], 'username': x['author']})
    return known


def follows_of(key):
    """The uids whom the member follows: key her uid, or a token that names her (uid_of)."""
    return [str(uid) for uid in DATA['follows'].get(uid_of(str(key)), [])]


def level_percent(m):
    """How far the member's experience (credits) has come from her level's lowest points toward the
    next level's (forum.json's "levels"), in percent; 100 at the top level."""
    levels, level = DATA['levels'], int(m.get('level', 1))
    if level >= len(levels):
        return 100
    low, high = int(levels[level - 1]['lowestPoints']), int(levels[level]['lowestPoints'])
    return max(0, min(100, (m.get('credits', 0) - low) * 100 // max(high - low, 1)))


def member_record(uid, viewer=''):
    """A member as the lists, cards, searches and the user centre read one: name, avatar, level and
    how far toward the next, medals, counts, and whether the viewer follows them."""
    m = everyone().get(str(uid))
    if m is None:
        raise LookupError('no such member')
    threads = [x for x in DATA['posts'] if str(x['authorId']) == str(uid)]
    fans = [k for k in DATA['follows'] if str(uid) in follows_of(k)]
    followed = int(str(uid) in follows_of(viewer))
    avatar = m.get('avatarImg') or ''
    return {'uid': int(uid) if str(uid).isdigit() else uid, 'username': m['username'], 'avatar': avatar, 'avatarImg': avatar, 'headimglv': m.get('levelIcon'),
            'levelIcon': m.get('levelIcon'), 'badgeImg': m.get('badgeImg'), 'medalImg': m.get('medalImg', []),
            'signature': m.get('signature'), 'regdate': m.get('regdate'), 'level': m.get('level', 1),
            'levelPercent': level_percent(m), 'background': m.get('background') or '',
            'favoriteNum': sum(1 for k in OLDER_FAVOURITES if k[0] == str(uid)), 'threadNum': len(threads), 'threadLikedNum': sum(x.get('rates', 0) for x in threads),
            'followNum': len(follows_of(uid)), 'fansNum': len(fans), 'mutual': followed, 'follow': followed,
            'isFollow': followed, 'followuid': str(uid), 'fusername': m['username'], 'member_name': m['username'],
            'imAccount': m.get('imAccount')}


def cover_of(x):
    """The first picture of a post's attachments as the feed cards show the post: its address and size (none without)."""
    first = next(iter(x.get('attlist') or []), None)
    return {'attachment': first.get('attachment'), 'width': first.get('width') or 0, 'height': first.get('height') or 0} if first else {}


def post_record(x, viewer=''):
    """A post as the feeds and lists read one: its author's avatar and badge, its first picture, its
    comment, like and favourite counts, and whether the viewer likes, keeps it and follows its author."""
    author = everyone().get(str(x['authorId']), {})
    comments = sum(1 for c in DATA['comments'] if c['tid'] == x['tid'])
    replies = sum(1 for c in DATA['comments'] if c['tid'] == x['tid'] and not c.get('parent'))  # on the post; the rest answer them
    liked, kept = viewer in RATERS.get(x['tid'], ()), (uid_of(viewer), str(x['tid'])) in OLDER_FAVOURITES
    followed = int(str(x['authorId']) in follows_of(viewer))
    return {**x, **cover_of(x), 'authorid': x['authorId'], 'username': x['author'], 'authorName': x['author'],
            'avatar': author.get('avatarImg') or '', 'avatarImg': author.get('avatarImg') or '',
            'headimglv': author.get('levelIcon'), 'badgeImg': author.get('badgeImg'), 'dateline': x.get('createTime'),
            'threadtype': x.get('threadType'), 'fidname': board_name(x.get('fid')), 'fid_name': board_name(x.get('fid')),
            'comments': comments - replies, 'commentNum': comments - replies, 'replies': replies, 'replyComments': comments,
            'rates': x.get('rates', 0), 'favtimes': x.get('favtimes', 0), 'favTimes': x.get('favtimes', 0),
            'shareTimes': x.get('shareTimes', 0), 'isRate': liked, 'israte': liked, 'isFavorite': kept, 'isFav': kept,
            'mutual': followed, 'follow': bool(followed)}


def board_name(fid):
    return next((b['name'] for b in DATA['boards'] if b['fid'] == str(fid)), '')


def viewer_of(p, user):
    """The one who asks: the token of the app's calls, else the uid that the older screens send."""
    return user or str(p.get('uid') or '')


def post_records(posts, p, user):
    return [post_record(x, viewer_of(p, user)) for x in page(posts, p)]


def newest_first(posts):
    return sorted(posts, key=lambda x: -x.get('createTime', 0))


def asked_first(posts, p):
    """The posts with the one that object_id asks for first (a page of one row is that one alone);
    none when no post of them has that id. Without object_id, the posts as they are."""
    if p.get('object_id') in (None, '', 'null'):
        return posts
    asked = [x for x in posts if str(x['tid']) == str(p['object_id'])]
    return asked + [x for x in posts if x not in asked] if asked else []


def video_posts(p, user):
    """The video posts (threadType 2), the asked one first, then the newest, a page of them."""
    return post_records(asked_first(newest_first([x for x in DATA['posts'] if x.get('threadType') == 2]), p), p, user)


def followed_videos(p, user):
    follows = follows_of(viewer_of(p, user))
    return post_records(asked_first(newest_first([x for x in DATA['posts'] if x.get('threadType') == 2 and str(x['authorId']) in follows]), p), p, user)


def favourite_posts(video):
    """The posts (or only the videos) that the user keeps, a page of them."""
    def operation(p, user):
        kept = [x for x in DATA['posts'] if (uid_of(viewer_of(p, user)), str(x['tid'])) in OLDER_FAVOURITES
                and (not video or x.get('threadType') == 2)]
        return post_records(asked_first(newest_first(kept), p), p, user)
    return operation


def member_posts(video=None):
    """The posts of the member asked for (uid, userId, author or object_id), the newest first; the
    older screens' type 1 (the user centre's picOrVideo 1) asks for the common posts, -1 for the
    videos, 0 all. An object_id that is a post's asks for its author's posts, that one first."""
    def operation(p, user):
        asked = next((x for x in DATA['posts'] if str(x['tid']) == str(p.get('object_id'))), None)
        uid = str(asked['authorId'] if asked else p.get('object_id') or p.get('userId') or p.get('author') or p.get('uid') or '')
        kind = video if video is not None else {'1': False, '-1': True}.get(str(p.get('picOrVideo', p.get('type'))))
        found = [x for x in DATA['posts'] if str(x['authorId']) == uid
                 and (kind is None or (x.get('threadType') == 2) == kind)]
        return post_records(asked_first(newest_first(found), p) if asked in found else newest_first(found), p, user)
    return operation


def watched_videos(p, user):
    """The videos of tidList (or the posts of the list posted) were watched: each counts a view."""
    body = p.get('body', '')
    for tid in p.get('tidList') or ([x.get('tid') for x in json.loads(body)] if body.startswith('[') else []):
        post = next((x for x in DATA['posts'] if str(x['tid']) == str(tid)), None)
        if post is not None:
            post['views'] = post.get('views', 0) + 1
            WATCHED.setdefault(user, set()).add(post['tid'])
    return None


def share_post(p, user):
    """A share of the post tid (to target or source): its share count."""
    post = next((x for x in DATA['posts'] if str(x['tid']) == str(p.get('tid'))), None)
    if post is None:
        raise LookupError('the post does not exist or was deleted')
    post['shareTimes'] = post.get('shareTimes', 0) + 1
    SHARES.append((user, post['tid'], p.get('target') or p.get('source')))
    return None


def similar_posts(p, user):
    """The posts of the board fid beside the one read (currentTid), the most viewed first."""
    found = [x for x in DATA['posts'] if str(x.get('fid')) == str(p.get('fid')) and str(x['tid']) != str(p.get('currentTid'))]
    return post_records(sorted(found, key=lambda x: -x.get('views', 0)), {}, user)


def thread_ranks(p, user):
    """The ranking page's posts: the most viewed and liked first, ten."""
    return post_records(sorted(DATA['posts'], key=lambda x: -(x.get('views', 0) + 10 * x.get('rates', 0))), {}, user)


def topic_record(topic, p, user):
    detail = topic_detail({'topicId': topic['topicId']}, viewer_of(p, user))
    return {**detail, 'isLike': detail['isFav'], 'threadNum': str(detail['threadNum']), 'count': detail['threadNum']}


def topic_ranks(p, user):
    """The most heated topics, as many as ranksNum asks (three without it)."""
    chosen = sorted(DATA.get('topics', []), key=lambda t: -topic_detail({'topicId': t['topicId']}, user)['heats'])
    return [topic_record(t, p, user) for t in chosen[:int(p.get('ranksNum') or 3)]]


def ranked_members(key):
    """The members with the most posts (power users) or the newest members (newcomers), ten."""
    def operation(p, user):
        chosen = [member_record(uid, viewer_of(p, user)) for uid in everyone()]
        chosen.sort(key=key)
        return [{**m, 'threadNum': str(m['threadNum']), 'fansNum': str(m['fansNum'])} for m in chosen[:10]]
    return operation


def search_words(p):
    return (p.get('srchcont') or p.get('keyword') or '').strip().lower()


def found_posts(p):
    return newest_first([x for x in DATA['posts'] if search_words(p) in (x['subject'] + ' ' + x['message']).lower()])


def search_posts(p, user):
    """The posts whose subject or text holds srchcont, a page (page and size) of them."""
    return [{**r, 'israte': int(r['israte']), 'count': len(found_posts(p))} for r in post_records(found_posts(p), p, user)]


def search_posts_rows(p, user):
    """The search page's posts: the page startRow (from 1) of rows posts, as the search reads them."""
    found = found_posts(p)
    return [{'id': x['tid'], 'authorId': x['authorId'], 'subject': x['subject'], 'author': x['author'],
             'avatar': r['avatar'], 'dateline': x.get('createTime', 0), 'authorLevel': 1, 'commentCount': r['comments'],
             'replyCount': r['replies'], 'contentType': 2 if x.get('threadType') == 2 else 1, 'mediaUrl': x.get('videoThumb'),
             'summary': x['message'][:120], 'viewCount': x.get('views', 0), 'anonymous': 0, 'followed': bool(r['mutual']),
             'likeCount': r['rates'], 'officialFlag': None, 'width': None, 'height': None, 'total': len(found)}
            for x, r in ((x, post_record(x, user)) for x in page(found, {'page': p.get('startRow'), 'pageSize': p.get('rows')}))]


def search_topics(p, user):
    """The topics whose name holds srchcont; each carries the count of pages (rows a page)."""
    found = [t for t in DATA.get('topics', []) if search_words(p) in t['topicName'].lower()]
    size = int(p.get('rows') or p.get('size') or p.get('pageSize') or 10)
    return [{**topic_record(t, p, user), 'count': (len(found) + size - 1) // size} for t in page(found, {**p, 'size': size})]


def search_members(p, user):
    """The members whose name holds srchcont, a page of them."""
    found = [uid for uid, m in everyone().items() if search_words(p) in m['username'].lower()]
    return [{**member_record(uid, viewer_of(p, user)), 'count': len(found)} for uid in page(found, p)]


def topic_info(p, user):
    return topic_record(topic_of(p), p, user)


def like_topic(p, user):
    """Follows the topic (favour 1) or stops; the answer says whether it is followed now."""
    follow_topic(p, viewer_of(p, user))
    return {'isFav': viewer_of(p, user) in TOPIC_FANS.get(topic_of(p)['topicId'], set())}


def topic_named(name):
    return next((t for t in DATA.get('topics', []) if t['topicName'].lower() == name.strip().lower()), None)


def topic_exists(p, user):
    """The id of the topic named topicName, or "-1"."""
    topic = topic_named(p.get('topicName') or '')
    return str(topic['topicId']) if topic else '-1'


def create_topic(p, user):
    """Creates the topic topicName (or name, with its description, its cover icon and its background, the
    addresses of its uploaded pictures), or gives the one of that name; its id."""
    name = (p.get('topicName') or p.get('name') or '').strip()
    if not name:
        raise ValueError('A topic needs a name')
    topic = topic_named(name)
    if topic is None:
        topic = {'topicId': max([t['topicId'] for t in DATA.get('topics', [])] + [0]) + 1, 'topicName': name,
                 'sectionId': int(p.get('category') or 0) if str(p.get('category') or '').isdigit() else 0,
                 'description': p.get('description') or '', 'icon': p.get('icon') or None,
                 'background': p.get('background') or None, 'feeds': [name]}
        DATA.setdefault('topics', []).append(topic)
    return str(topic['topicId'])


def favourite_topics(p, user):
    kept = [t for t in DATA.get('topics', []) if viewer_of(p, user) in TOPIC_FANS.get(t['topicId'], set())]
    return [topic_record(t, p, user) for t in page(kept, p)]


def multipart_fields(body):
    """The text fields of a multipart form (name -> value)."""
    fields = {}
    for part in body.split('\r\n--'):
        head, _, value = part.partition('\r\n\r\n')
        if 'name="' in head and 'filename=' not in head:
            fields[head.split('name="', 1)[1].split('"', 1)[0]] = value.rsplit('\r\n', 1)[0] if value.endswith('\r\n') else value
    return fields


def add_post(p, user):
    """The publish screen's post (the multipart contentJson: title, content, sort, pictures, topics):
    kept as a thread of the board sort, its pictures (picInJson, the aids of uploadFile) as its
    attachments; its tid."""
    content = json.loads(multipart_fields(p.get('body', '')).get('contentJson') or p.get('contentJson') or '{}')
    if not str(content.get('title', '')).strip():
        raise ValueError('A post needs a title')
    tid = max(x['tid'] for x in DATA['posts']) + 1
    uid = uid_of(viewer_of(p, user))
    author = everyone().get(uid, {}).get('username', uid)
    aids = [str(a) for a in content.get('picInJson', []) if str(a).isdigit() and 0 < int(a) <= len(ATTACHMENTS)]
    post = {'tid': tid, 'pid': tid, 'fid': str(content.get('sort', '')), 'authorId': int(uid) if uid.isdigit() else uid, 'author': author,
            'threadType': 2 if content.get('videoObject') else 1, 'views': 0, 'createTime': int(time.time()),
            'subject': content['title'], 'message': content.get('content', ''), 'feeds': []}
    post['attlist'] = [attachment_record(post, a, p['base']) for a in aids]
    DATA['posts'].append(post)
    return tid


def post_sections(p, user):
    """The sections a post goes in: the home's categories (moduleLocation 3) and their children."""
    return [{'id': c['id'], 'name': c.get('moduleLocalName') or c['moduleName'], 'order': i, 'parentId': 0, 'status': 1,
             'subSection': [{'id': s['id'], 'name': s.get('moduleLocalName') or s['moduleName'], 'order': j,
                             'parentId': c['id'], 'status': 1, 'subSection': []} for j, s in enumerate(c.get('children', []))]}
            for i, c in enumerate(x for x in DATA['appConfig'] if x.get('moduleLocation') == 3)]


def post_places(p, user):
    """The places a post can name: the stores whose name or address holds the keyword."""
    word = (p.get('keyword') or p.get('input') or p.get('query') or '').lower()
    return {'results': [{'business_status': 'OPERATIONAL', 'name': s['shopName'], 'place_id': s['shopId'],
                         'geometry': {'location': {'lat': float(s['shopLatitude']), 'lng': float(s['shopLongitude'])}}}
                        for s in DATA.get('shops', []) if word in (s['shopName'] + ' ' + s['shopAddress']).lower()],
            'next_page_token': ''}


def upload_picture(p, user):
    """Keeps a topic's picture (its cover or background); the absolute address where it is served,
    which the new topic's form sends back as it is."""
    return keep_upload(p)[1]


def member_list(which):
    """The members whom the member asked for (uid or userId) follows, or who follow them, a page."""
    def operation(p, user):
        uid = str(p.get('userId') or p.get('uid') or user)
        chosen = follows_of(uid) if which == 'follows' else [k for k in DATA['follows'] if uid in follows_of(k)]
        chosen = [m for m in chosen if m in everyone() and search_words(p) in everyone()[m]['username'].lower()]
        return [member_record(m, user or uid) for m in page(chosen, p)]
    return operation


def recommended_users(p, user):
    """The members whom the member (uid) does not follow yet, the member left out, a page."""
    me = viewer_of(p, user)
    return [member_record(uid, me) for uid in page([u for u in everyone() if u not in follows_of(me) and u not in (me, str(p.get('uid')))], p)]


def follow_older(p, user):
    """The older lists' follow: uid follows (type follow) or unfollows followuid."""
    on = p.get('type') != 'unfollow'
    follow(on)({'followUid': p.get('followuid')}, str(p.get('uid') or user))
    return {'follow': int(on)}


def new_medals(p, user):
    """The medals that the member owns and was not yet shown, once each."""
    fresh = [m for g in DATA.get('medals', []) for m in g['medals'] if m['ownedFlag'] and (user, m['medalId']) not in NOTICES_SHOWN]
    NOTICES_SHOWN.update((user, m['medalId']) for m in fresh)
    return [{**m, 'image': m.get('afImg', '')} for m in fresh]


def level_info(p, user):
    """The member's level: where their TPoints stand in forum.json's "levels"."""
    points = DATA['mall']['points']
    rules = [int(x['lowestPoints']) for x in DATA['levels']]
    level = sum(1 for low in rules if points >= low)
    upper = rules[level] if level < len(rules) else rules[-1]
    return {'tpoints': points, 'level': level, 'needPoints': max(upper - points, 0), 'lowestPoints': rules[level - 1],
            'upgradeNeedPoints': upper, 'percent': min(points / upper, 1.0) if upper else 1.0, 'levelIcon': '',
            'levelRules': [{'level': i + 1, 'lowestPoints': low, 'upgradeNeedPoints': rules[i + 1] if i + 1 < len(rules) else low,
                            'previousLevelPoints': rules[i - 1] if i else 0} for i, low in enumerate(rules)]}


def message_notices(category):
    """The member's community messages of one kind (1 likes, 2 comments, 3 mentions), as the older
    message lists read them (the date written out), a page."""
    def operation(p, user):
        return [{**m, 'uid': m['fromUid'], 'author': m['username'], 'authorId': m['fromUid'], 'newmsg': m['unreadMesNum'],
                 'dateline': time.strftime('%Y-%m-%d %H:%M', time.localtime(m['dateline'])),
                 'subject': next((x['subject'] for x in DATA['posts'] if x['tid'] == m['tid']), ''),
                 'threadinfo': next(({'tid': r['tid'], 'subject': r['subject'], 'authorId': r['authorId'], 'favtimes': r['favtimes'],
                                      'vies': r['views'], 'rates': r['rates'], 'threadtype': r['threadType'], 'israte': int(r['israte']),
                                      'isfavorite': int(r['isFav']), 'avatar': r['avatar'], 'videoUrl': r.get('videoUrl'),
                                      'videothumb': r.get('videoThumb')}
                                     for r in (post_record(x, user) for x in DATA['posts'] if x['tid'] == m['tid'])), None)}
                for m in community_messages({**p, 'category': category}, user)]
    return operation


def check_notice(p, user):
    """Marks the message of the address (/member/checkNotice/ID) read."""
    return read_message({'path': '/v1/message/%s/read' % p['path'].rsplit('/', 1)[1]}, user)


def private_notices(p, user):
    """The member's private notices (forum.json's "privateNotices"), newest first, a page, the date written out."""
    return [{**m, 'dateline': time.strftime('%Y-%m-%d %H:%M', time.localtime(m['dateline']))}
            for m in page(sorted(DATA.get('privateNotices', []), key=lambda m: -m['dateline']), p)]


def feedback_list(p, user):
    """The member's feedback chat (the messages sent while it runs), newest first, a page."""
    return page([{**m, 'pmId': m['id'], 'note': m['message'], 'lastMessage': m['message'], 'username': 'Feedback', 'dateline': m['ymd']}
                 for m in reversed(CHATS.get('1', []))], p)


def point_products(p, user):
    """The point mall's products in the points range asked for, a page (pageNum, pageSize)."""
    ranges = [r for r in p.get('pointsRangeList') or [] if r]
    found = [x for x in DATA.get('pointProducts', []) if not ranges
             or any(r.get('lowerLimit', 0) <= x['integral'] <= r.get('upperLimit', x['integral']) for r in ranges)]
    return {'list': page(found, {'page': p.get('pageNum'), 'pageSize': p.get('pageSize')})}


def point_product(p, user):
    found = next((x for x in DATA.get('pointProducts', []) if str(x['productId']) == str(p.get('id') or p.get('productId'))), None)
    if found is None:
        raise LookupError('No such product')
    return {**found, 'productPicUrl': found.get('productTitleUrl'), 'specDesc': found.get('specDesc')}


def redeem(p, user):
    """Redeems a product for TPoints: its stock and the member's points go down, and the order is kept
    under the names that the order list and detail read (its time in milliseconds)."""
    product, m = point_product(p, user), DATA['mall']
    if product['leftStock'] <= 0:
        raise ValueError('This product is sold out', 41041)
    if product['integral'] > m['points']:
        raise ValueError('Not enough TPoints', 41040)
    raw = next(x for x in DATA['pointProducts'] if x['productId'] == product['productId'])
    raw['leftStock'] -= 1
    m['points'] -= product['integral']
    now = int(time.time() * 1000)
    m['pointLog'].append({'id': len(m['pointLog']) + 1, 'eventName': 'Redeemed ' + product['productTitle'], 'channel': 'app',
                          'points': str(-product['integral']), 'eventTime': str(now)})
    orders = DATA.setdefault('pointOrders', [])
    shop = next((s for s in DATA.get('shops', []) if s['shopId'] == str(p.get('shopId'))), None)
    order = {'orderId': len(orders) + 1, 'exchangeType': product['type'], 'orderSn': 'R%06d' % (len(orders) + 1),
             'orderTime': now, 'orderStatus': 101, 'description': product.get('description', ''), 'integral': product['integral'],
             'productId': product['productId'], 'productTitle': product['productTitle'],
             'productTitleUrl': (product.get('productTitleUrl') or [None])[0], 'qrCode': 'R%06d' % (len(orders) + 1),
             'shopList': product.get('shopList'), 'id': '', 'activityId': '', 'linkUrl': None, 'backupUrl': None,
             'shopCode': p.get('shopId'), 'shopAddress': shop['shopAddress'] if shop else None,
             'couponId': str(product['productId']), 'couponCodeRaw': 'R%06d' % (len(orders) + 1)}
    orders.append(order)
    return order


def redemption(p, user):
    found = next((x for x in DATA.get('pointOrders', []) if str(x['orderId']) == str(p.get('id'))), None)
    if found is None:
        raise LookupError('No such order')
    return found


def store_goods(p, user):
    """The T-Store's goods for TCoins, a page (page), and whether more follow."""
    goods = DATA.get('tstoreGoods', [])
    return {'isMore': '1' if len(goods) > int(p.get('page') or 1) * 10 else '0', 'list': page(goods, p)}


def store_good(goods_id):
    found = next((g for g in DATA.get('tstoreGoods', []) if str(g['goodsId']) == str(goods_id)), None)
    if found is None:
        raise LookupError('No such goods')
    return found


def goods_shops(p, user):
    """The stores where the goods goodsId is handed over, a page."""
    chosen = [{'name': s['shopName'], 'address': s['shopAddress']} for s in DATA.get('shops', [])
              if s['shopId'] in store_good(p.get('goodsId')).get('shopIds', [])]
    return {'isMore': '1' if len(chosen) > int(p.get('page') or 1) * 10 else '0', 'list': page(chosen, p)}


def store_order(p, user):
    """Buys the goods goodsId for TCoins once per request number: the coins and the stock go down."""
    goods, m = store_good(p.get('goodsId')), DATA['mall']
    orders = DATA.setdefault('tstoreOrders', [])
    if any(o['orderReqNo'] == p.get('orderReqNo') for o in orders):
        raise ValueError('This order is placed already')
    if int(goods['stock']) <= 0:
        raise ValueError('Sold out')
    if int(goods['price']) > m['coins']:
        raise ValueError('Not enough TCoins')
    goods['stock'] = str(int(goods['stock']) - 1)
    m['coins'] -= int(goods['price'])
    m['coinLog'].append({'coins': '-%s' % goods['price'], 'dateline': int(time.time())})
    order = {'orderId': str(len(orders) + 1), 'orderReqNo': p.get('orderReqNo'), 'goodsId': goods['goodsId'],
             'goodsName': goods['name'], 'goodsImgList': goods.get('imgList', []), 'description': goods.get('description', ''),
             'cost': str(goods['price']), 'costUnit': goods.get('priceUnit', 'TCoins'), 'goodsCode': 'T%06d' % (len(orders) + 1),
             'status': '1', 'storeType': goods.get('storeType', '1'), 'goodsCodeStatus': '0', 'dateline': str(int(time.time()))}
    orders.append(order)
    return order['orderId']


def store_orders(p, user):
    orders = DATA.get('tstoreOrders', [])[::-1]
    return {'isMore': '1' if len(orders) > int(p.get('page') or 1) * 10 else '0', 'list': page(orders, p)}


def store_order_detail(p, user):
    found = next((o for o in DATA.get('tstoreOrders', []) if o['orderId'] == str(p.get('orderId'))), None)
    if found is None:
        raise LookupError('No such order')
    return found


def mall_products(p, user):
    """The product mall's products of the category asked for (all without it)."""
    cat = p.get('categoryId')
    return [x for x in DATA.get('products', []) if cat in (None, '') or str(x['cateId']) == str(cat)]


def product_series(p, user):
    """The series of a category, each with its products."""
    chosen = mall_products(p, user)
    series = []
    for x in chosen:
        if x.get('series') not in [s['goodsCategoryName'] for s in series]:
            series.append({'goodsCategoryId': len(series) + 1, 'goodsCategoryName': x.get('series', ''),
                           'goodsCategoryImage': x.get('productTitleUrl'), 'productList': []})
        next(s for s in series if s['goodsCategoryName'] == x.get('series', ''))['productList'].append(x)
    return series


def product_detail(p, user):
    x = next((x for x in DATA.get('products', []) if x['productCode'] == p.get('productCode')), None)
    if x is None:
        raise LookupError('No such product')
    category = next((c['name'] for c in DATA.get('productCategories', []) if c['id'] == x['cateId']), '')
    return {**x.get('detail', {}), 'productCode': x['productCode'], 'productName': x['productTitle'], 'goodsCategoryName': category,
            'productImage': x.get('productTitleUrl'), 'displayDesc': x.get('briefDesc'),
            'laptopOrCellPhone': 'YES' if x.get('goodsList') else 'NO', 'goodsList': x.get('goodsList', [])}


def reserve_product(p, user):
    """Reserves a product's edition (goodsCode) at a store: kept as the member's reservation."""
    x = next((x for x in DATA.get('products', []) for c in x.get('goodsList', []) for e in c['specsList']
              if e['goodsCode'] == p.get('goodsCode')), None)
    shop = next((s for s in DATA.get('shops', []) if s['shopId'] == str(p.get('shopId'))), None)
    if x is None or shop is None:
        raise ValueError('Choose a product and a store')
    if not (p.get('consignee') or '').strip() or not (p.get('mobile') or '').strip():
        raise ValueError('Enter your name and phone')
    kept = DATA.setdefault('productReservations', [])
    kept.append({'id': len(kept) + 1, 'createTime': int(time.time() * 1000), 'orderStatus': 'RESERVED', 'sourceDate': 'mall',
                 'productCode': x['productCode'], 'productTitle': x['productTitle'], 'productTitleUrl': x.get('productTitleUrl'),
                 'productMoney': x.get('promotionPrice') or '', 'qrCode': 'P%06d' % (len(kept) + 1), 'consignee': p['consignee'],
                 'mobile': p['mobile'], 'arrivalTime': str(p['arrivalTime']) if p.get('arrivalTime') else None,
                 'shopCode': shop['shopId'], 'shopName': shop['shopName'], 'locationName': shop['shopAddress'],
                 'latNum': shop['shopLatitude'], 'longNum': shop['shopLongitude'], 'shopPhone': shop['contactNo'],
                 'businessHours': shop['businessHours'], 'imageList': [x['productTitleUrl']] if x.get('productTitleUrl') else []})
    return None


def member_coupons(p, user):
    """The member's coupons as the older coupon list reads them (status 1: those still valid), a page,
    each with the countries where it is taken and its kind of discount (forum.json's coupon)."""
    now = int(time.time() * 1000)
    day = lambda ms: time.strftime('%Y-%m-%d', time.localtime(ms / 1000)) if ms else ''
    found = [c for c in DATA['coupons'] if str(p.get('status', '1')) != '1' or (c['endTime'] > now and not c['useTime'])]
    chosen = [{'code': c['couponCode'], 'name': c['couponName'], 'description': c['couponRemarks'] or c['couponName'],
               'fromDate': day(c['startTime']), 'toDate': day(c['endTime']), 'createTime': day(c['getTime']),
               'usedTime': day(c['useTime']), 'obtainType': c['couponType'], 'uid': user,
               'country': c.get('country'), 'simpleAction': c.get('simpleAction')} for c in page(found, p)]
    return {'isMore': 1 if len(found) > int(p.get('page') or 1) * int(p.get('pageSize') or 10) else 0, 'list': chosen}


def h5_url(p, user):
    """The address of the notice, agreement or privacy page in the language asked for."""
    if p.get('type') not in DATA.get('h5Pages', {}):
        raise LookupError('No such page')
    return '/h5/page?type=%s&language=%s' % (p['type'], p.get('language') or 'en')


def h5_page(p, user):
    return Raw(DATA['h5Pages'][p.get('type')])


def electronic_card(p, user):
    """The warranty card of the phone imei (forum.json's "electronicCards")."""
    card = next((c for c in DATA.get('electronicCards', []) if p.get('imei') in c['imei']), None)
    if card is None:
        raise LookupError('No warranty card for this phone')
    return card


def my_posts(p, user):
    """The base address's list of the member's own posts (a bare list): page type, page size page."""
    mine = newest_first([x for x in DATA['posts'] if str(x['authorId']) == uid_of(viewer_of(p, user))])
    return Raw(json.dumps(post_records(mine, {'page': p.get('type'), 'pageSize': p.get('page')}, user)))



BLOCKED, BANNED = {}, set()  # the members each user blocked; the members banned by a reviewer


def thread_of(p):
    """The post whose tid the body names (a JSON tid, or the bare number the app posts)."""
    tid = p.get('tid') or (p.get('body') if str(p.get('body', '')).isdigit() else None)
    post = next((x for x in DATA['posts'] if str(x['tid']) == str(tid)), None)
    if post is None:
        raise LookupError('the post does not exist or was deleted')
    return post


def count_up(counter, flag):
    """Pushes the post up (upThread) or says "me too" (supportThread), once a user: its count goes up."""
    done = {}

    def operation(p, user):
        post = thread_of(p)
        if post['tid'] not in done.setdefault(viewer_of(p, user), set()):
            done[viewer_of(p, user)].add(post['tid'])
            post[counter] = post.get(counter, 0) + 1
            post[flag] = True
        return True
    return operation


def self_post(p, user):
    """The member's own post as the edit screen reads it back (the body is its tid): each attachment
    also with its address as url, which the edit screen reads."""
    x = thread_of(p)
    return {'tid': x['tid'], 'authorName': x['author'], 'threadType': x.get('threadType', 1), 'special': None,
            'subject': x['subject'], 'message': x['message'], 'fids': [int(x['fid'])] if str(x.get('fid', '')).isdigit() else [],
            'attlist': [{**a, 'url': a.get('attachment')} for a in x.get('attlist', [])], 'atUsers': [], 'productId': None,
            'topic': [{'topicId': t['topicId'], 'topicName': t['topicName']} for t in DATA.get('topics', [])
                      if set(t['feeds']) & set(x.get('feeds', []))], 'emojis': x.get('emojis', [])}


def recommended_posts(p, user):
    """The posts to read after the thread tid: those of its board (fid) first, then the most viewed."""
    others = [x for x in DATA['posts'] if str(x['tid']) != str(p.get('tid'))]
    others.sort(key=lambda x: (str(x.get('fid')) != str(p.get('fid')), -x.get('views', 0)))
    return post_records(others, {}, user)


def comment(p, user):
    """A comment on the post tid, or a reply to the comment pid (replyId: to a reply of it); its pid."""
    parent = next((c for c in DATA['comments'] if str(c['pid']) == str(p.get('pid'))), None) if p.get('pid') else None
    tid = p.get('tid') or (parent or {}).get('tid')
    post = thread_of({'tid': tid})
    text = (p.get('message') or p.get('comment') or '').strip()
    if not text:
        raise ValueError('Write something first')
    uid = viewer_of(p, user)
    member = everyone().get(uid, {})
    pid = max([c['pid'] for c in DATA['comments']] + [0]) + 1
    DATA['comments'].append({'tid': post['tid'], 'pid': pid, 'parent': parent['pid'] if parent else None,
                             'authorid': int(uid) if uid.isdigit() else uid,
                             'author': member.get('username', uid), 'authorimg': member.get('avatarImg'), 'badgeImg': None,
                             'authorimglv': None, 'dateline': int(time.time()), 'message': text, 'rates': 0, 'israte': False})
    return pid


def delete_comment(p, user):
    """Deletes the comment pid (or the reply cid) with its replies."""
    key = str(p.get('pid') or p.get('cid'))
    if not any(str(c['pid']) == key for c in DATA['comments']):
        raise LookupError('No such comment')
    DATA['comments'][:] = [c for c in DATA['comments'] if key not in (str(c['pid']), str(c.get('parent')))]
    return None


def review(p, user):
    """A reviewer's verdict (state, or isPass) on posts (postIds, or id) or topics: kept as their process."""
    member_permissions(p, user)
    ids = [str(i) for i in (p.get('postIds') or p.get('topicIds') or [p.get('id')])]
    for x in DATA['posts']:
        if str(x['tid']) in ids:
            x['process'] = int(p.get('state') or p.get('isPass') or 0)
    return None


def ban(p, user):
    member_permissions(p, user)
    BANNED.add(str(p.get('uid')))
    return None


def block(p, user):
    """The user blocks the member uid."""
    member_record(p.get('uid'))
    BLOCKED.setdefault(viewer_of({}, user), set()).add(str(p.get('uid')))
    return None


def set_first(p, user):
    thread_of(p)['isTop'] = True
    return True


def category_topics(p, user):
    """The topics to pick for a post: those the member follows, the newest and the most heated."""
    everyone_topics = [topic_record(t, p, user) for t in DATA.get('topics', [])]
    return {'topics': everyone_topics, 'recently': everyone_topics[::-1][:5],
            'followed': [t for t in everyone_topics if t['isFav']],
            'hot': sorted(everyone_topics, key=lambda t: -t['heats'])[:5]}


def app_status(p, user):
    return DATA['appStatus']


def growth_log(p, user):
    """The member's TPoints records, as the task centre lists them."""
    return {'list': [{'points': int(x['points']), 'dateline': int(x['eventTime']) // 1000, 'remarks': x['eventName'],
                      'taskId': str(x['id'])} for x in DATA['mall']['pointLog'][::-1]]}


def complete_task(p, user):
    """A task (taskId, or id) is done once more."""
    task = next((t for t in DATA['sign']['tasks'] if str(t['id']) == str(p.get('taskId') or p.get('id'))), None)
    if task is None:
        raise LookupError('No such task')
    task['completeTimes'] += 1
    return True


def tecno_token(p, user):
    if not user:
        raise ValueError('Log in first', 10001)
    return user


def asking_member(p, user):
    """The member who asks (her token, or the uid that the older screens send); else not logged in."""
    member = next((m for m in DATA.get('members', []) if str(m['uid']) == uid_of(viewer_of(p, user))), None)
    if member is None:
        raise ValueError('Log in first', 10001)
    return member


def edit_profile(p, user):
    """Changes one field of the member who asks, as the profiles send it ({"type": FIELD, "txt": VALUE}),
    kept under the name that her records answer (phone as her mobile)."""
    member, field = asking_member(p, user), {'phone': 'mobile'}.get(p.get('type'), p.get('type'))
    if field == 'username' and not str(p.get('txt') or '').strip():
        raise ValueError('A name is needed')
    member[field] = p.get('txt')
    return None


def upload_member_picture(field):
    """Keeps the picture as the avatar (or background) of the member who asks (her token, or the uid;
    else the one signed in last, as the older profile sends neither); its address."""
    def operation(p, user):
        address = keep_upload(p)[1]
        uid = uid_of(viewer_of(p, user)) or SIGNED_IN['uid']
        member = next((m for m in DATA.get('members', []) if str(m['uid']) == uid), None)
        if member is not None:
            member[field] = address
        return address
    return operation


SMS_CODES = {}  # phone -> the code "sent" to it


def send_code(p, user):
    """"Sends" a code to the phone (cc, phone): it is named on stderr, and the answer says where it went."""
    phone = (p.get('cc') or '') + (p.get('phone') or '')
    if not (p.get('phone') or '').strip():
        raise ValueError('Enter the phone number')
    SMS_CODES[phone] = '%04d' % (1000 + len(SMS_CODES))
    sys.stderr.write('forum stand-in: SMS code %s for %s\n' % (SMS_CODES[phone], phone))
    return Told('The code was sent to +%s %s' % (p.get('cc') or '', p['phone']))


def update_mobile(p, user):
    """Sets the phone (mobileCc, mobile) of the member who asks (else the one signed in last, as the
    older profile's phone page sends neither) once the code sent to it is given."""
    if SMS_CODES.get((p.get('mobileCc') or '') + (p.get('mobile') or '')) != p.get('code'):
        raise ValueError('Wrong code')
    asking_member({**p, 'uid': p.get('uid') or SIGNED_IN['uid']}, user).update(mobileCc=p.get('mobileCc'), mobile=p.get('mobile'))
    return None


def mention_users(p, user):
    """The members to mention: those whose name holds srchcont."""
    return [{'uid': m['uid'], 'username': m['username'], 'avatarImg': m['avatarImg']} for m in search_members(p, user)]


def signed_in_member(p, user):
    """The member of the account that the account ID's token (accessToken; before it is kept, the app's
    token that loginToApp gave, in Authorization) names before its first dot
    (forum.json's "members" by account; an account not there yet becomes a new member), with its points,
    counts and profile (under MemberInfo's names, numbers where it reads numbers); a visitor is refused
    as not logged in. With a uid, that member (a post's author) instead."""
    if p.get('uid'):
        return member_info(p, user)
    if '.' not in user:
        raise ValueError('not logged in', 10001)
    members = DATA.setdefault('members', [])
    account = user.split('.')[0]
    member = next((m for m in members if m.get('account') == account), None)
    if member is None:
        member = {'uid': str(600 + len(members)), 'username': account, 'account': account, 'level': 1}
        members.append(member)
    SIGNED_IN['uid'] = str(member['uid'])
    number = lambda k: int(member.get(k) or 0)
    return {**member_record(member['uid'], user), **{k: member[k] for k in ('email', 'tPoints', 'tCoins', 'levelPoints', 'couponNum') if k in member},
            **{k: member.get(k) for k in ('realName', 'mobile', 'mobileCc', 'livingCity')}, 'regDate': member.get('regdate'),
            'gender': number('gender'), 'birthday': number('birthday'), 'activateSms': number('activateSms')}


SIGNED_IN = {'uid': ''}  # the member who signed in last (by the account ID or the older login), as the phone's session names her


def activity_threads(p, user):
    """The activities' posts as the older home's are answered (forum.json's "activityThreads"), all or
    (isParticipated 1) those that the member joined: the one whom the token or uid names, else the one
    signed in last, as the app sends neither here. Each with its state and its end written out, as the
    activity list shows them."""
    uid, now = uid_of(viewer_of(p, user)) or SIGNED_IN['uid'], time.time()
    chosen = [(a, x) for a in DATA['activityThreads'] for x in DATA['posts'] if x['tid'] == a['tid']
              and (str(p.get('isParticipated')) != '1' or uid in a['applied'])]
    state = lambda a: 'Not started' if now < a['starttimefrom'] else 'In progress' if now <= a['starttimeto'] and a['status'] == 1 else 'Ended'
    return [{**older_topic(x, uid), 'activitystate': state(a), 'dateline': older_topic(x)['starttimeto']} for a, x in page(chosen, p)]


OPERATIONS = {
    '/member/getMemberAssets': assets,
    '/member/getCoinsLog': lambda p, user: {'list': page(DATA['mall']['coinLog'][::-1], p)},
    '/member/exchangeCoin': exchange,
    '/mall/points/selectPage': lambda p, user: {'list': page(DATA['mall']['pointLog'][::-1], {**p, 'page': p.get('pageNum')})},
    # the game centre's lobby: the store's games, a page at a time (forum.json keeps none)
    '/ahaGames/cpk/list': lambda p, user: {'list': page(DATA.get('games', []), p), 'pvpList': []},
    # a tag's games (PagedListActivity, opened by the tag's id), a page at a time
    '/ahaGames/cpk/tag': lambda p, user: {'list': page([g for g in DATA.get('games', []) if p.get('tagId') in map(str, g.get('tags', []))], p)},
    # the game runtime's core, as the store names it (forum.json's "runtimeCore": the version a game runs on)
    '/ahaGames/cpk/core-info': lambda p, user: DATA.get('runtimeCore'),
    '/forumPlate/getAppConfigVersion': lambda p, user: DATA['configVersions'],
    '/forumPlate/getAppConfig': lambda p, user: DATA['appConfig'],
    '/forumPlate/getOpenScreen': lambda p, user: DATA['openScreen'],
    '/member/getSite': lambda p, user: store.sites(DATA['sites']),
    # hosts whose links open in the app's web page, beside its built-in ones (forum.json's list)
    '/forumPlate/appDomainWhitelist': lambda p, user: DATA['domainWhitelist'],
    '/forumPlate/getPlateForyou': posts_of('foryou'),
    '/forumPlate/getPlateFollow': followed,
    '/forumPlate/getPlateCommon': plate,
    '/forumPlate/getBanner': lambda p, user: [b for b in DATA['banners'] if str(b['bannerGroup']) == str(p.get('bannerGroup'))],
    '/forumPlate/getThreadPostFirst': lambda p, user: post_record(post_detail(p, user), user),
    '/forumPlate/getTopicDetail': topic_detail,
    '/forumPlate/hotTopics': topic_posts(True),
    '/forumPlate/newTopics': topic_posts(False),
    '/forumPlate/favTopic': follow_topic,
    '/forumPlate/getThreadPost': thread_posts,
    # the post's share sheet: delete, see less, report, and what the member may do (forum.json's
    # "permissions" by token, each {id, permissionName, description, roleId}; none)
    '/forumPlate/deleteThread': delete_thread,
    '/forumPlate/doNotLikeThis': dislike,
    '/forumPlate/report': report,
    '/member/getPermissions': member_permissions,
    # the video post's author and actions
    '/member/getUserInfo': lambda p, user: member_record(p.get('uid'), user),
    '/member/getMemberInfo': signed_in_member,
    # the sign-in: the app's tokens for the member of the account; the sign-out
    '/member/loginToApp': lambda p, user: {'tspotToken': user.split('.')[0] + '.tspot', 'mallToken': user.split('.')[0] + '.mall.%s' % signed_in_member(p, user)['uid']},
    '/member/Logout': lambda p, user: signed_in_member({}, user) and None,
    '/member/getMyFollows': member_list('follows'),
    '/member/getContacts': followings,
    '/member/getRecommendMember': recommended_members,
    '/member/followMember': follow(True),
    '/member/unfollowMember': follow(False),
    '/forumPlate/postRates': rate(True),
    '/forumPlate/cancelPostRates': rate(False),
    '/forumPlate/favtimesPlate': favourite,
    '/forumPlate/uploadFile': upload_file,
    '/forumPlate/postNewThread': new_thread,
    '/mall/coupon/couponReceived': lambda p, user: DATA['coupons'],
    '/mall/coupon/couponReceivedDetail': coupon_detail,
    '/mall/coupon/couponUnclaimedNoLogin': lambda p, user: DATA['couponPackages'],
    '/mall/coupon/receiveGiftBag': claim_package,
    '/mall/coupon/couponNotReceivedDetail': coupon_to_claim,
    '/mall/coupon/receiveCoupon': claim_coupon,
    '/mall/shop/listSelect': shops,
    '/mall/shop/listByIdsAndDistance': shops_by_distance,
    '/mall/shop/queryActivityCity': shop_cities,
    '/forumMember/medalList': lambda p, user: DATA.get('medals', []),
    '/member/getSignIn': sign_info,
    '/member/toSignIn': sign_in,
    '/member/queryUserBadge': lambda p, user: DATA['badges'],
    '/member/wearBadge': wear_badge(True),
    '/member/removeBadge': wear_badge(False),
    # the member's emoji sets, each with its emojis (the publish screen's emoji panel)
    '/member/queryUserEmojiPkg': lambda p, user: DATA['emojiSets'],
    # The body is "true" for the daily tasks and "false" for the routine ones (the task centre: type "1" and "2").
    '/member/getIntegralTask': lambda p, user: [t for t in DATA['sign']['tasks'] if t['daily'] == (p.get('body') == 'true' or str(p.get('type')) == '1')],
    # a game that the game screen runs, by its id or package (forum.json keeps none: it is not found)
    '/ahaGames/cpk/detail': game_detail,
    # the activity list's threads, all or those the member joined
    '/forumPlate/getActivityThread': activity_threads,
    '/lottery/getLotteries': lotteries,
    # the assistant chat: its task is done, the chats left, the history and a message sent
    '/member/isCompletedGptChatTask': lambda p, user: DATA['gptChatTask'],
    '/member/getGptTimes': lambda p, user: str(DATA['gptTimes']),
    '/member/getHistoryMessage': chat_history,
    '/member/sendGptMessage': chat_send,
    '/member/sendFeedbackMessage': chat_send,
    # the member's community messages (the messages page) and how many are unread
    '/member/getMessages': community_messages,
    '/member/checkNotice': unread_counts,
    # the games page's list
    '/member/getGames': lambda p, user: {'list': page(DATA['games'], p)},
    # the forum page's search hint and the mall's search (position 1 both)
    '/search/hot': hot_keywords,
    # videos: all, of the members followed, kept, of one member; watched and shared
    '/forumPlate/getVideos': video_posts,
    '/forumPlate/getPlateFollowDetails': followed_videos,
    '/forumPlate/getMyFavoriteDetails': favourite_posts(True),
    '/forumPlate/getUserThreadDetails': member_posts(True),
    '/forumPlate/reportVideo': watched_videos,
    '/forumPlate/share': share_post,
    # the activities page (forum.json's "activities" and "activityBanners")
    '/mall/activity/getActivities': lambda p, user: {'list': page([a for a in DATA.get('activities', []) if p.get('activityType') in (None, '', str(a.get('activityType')))], p)},
    '/mall/activity/getActivityBannerList': lambda p, user: DATA.get('activityBanners', []),
    # the ranking page
    '/forumPlate/threadRanks': thread_ranks,
    '/forumPlate/topicRanks': topic_ranks,
    '/member/getPowerUsers': ranked_members(lambda m: -m['threadNum']),
    '/member/getNewComers': ranked_members(lambda m: -(m['regdate'] or 0)),
    # searches of posts, topics and members
    '/technopark/searchPost': search_posts_rows,
    '/forumPlate/search/getSearchResult': search_posts,
    '/forumPlate/searchTopics': search_topics,
    '/forumPlate/search/getTopics': search_topics,
    '/forumMember/searchUsers': search_members,
    '/member/getSearchUserResult': search_members,
    # topics: one, followed, named, created, and those that the member follows
    '/forumPlate/getTopicInfo': topic_info,
    '/forumPlate/likeTopic': like_topic,
    '/forumPlate/topicExist': topic_exists,
    '/forumPlate/createTopic': create_topic,
    '/forumPlate/createOrEditTopic': create_topic,
    '/forumPlate/getFavTopics': favourite_topics,
    # publishing: the post, its sections and places, and a topic's pictures
    '/v1/post/add': add_post,
    '/forumPlate/getPostsSection': post_sections,
    '/forumPlate/getLocation': post_places,
    '/forumPlate/uploadToS3': upload_picture,
    # posts like the one read, the member's posts and favourites
    '/forumPlate/getPlateLike': similar_posts,
    '/forumPlate/getMyThread': member_posts(),
    '/forumPlate/getMyFavorite': favourite_posts(False),
    '/': my_posts,
    # profiles: fans and follows of the member asked for, members to follow, new medals
    '/member/getMyFollow': member_list('follows'),
    '/member/getMyFans': member_list('fans'),
    '/member/getRecommendUser': recommended_users,
    '/member/followmember': follow_older,
    '/member/queryUserNewMedal': new_medals,
    # the member's levels (forum.json's "memberClasses" and "levels") and medals
    '/mall/userInfo/levelList': lambda p, user: DATA.get('memberClasses', []),
    '/member/getLevelInfo': level_info,
    '/member/queryMedal': lambda p, user: DATA.get('medals', []),
    # the older message lists: comments, likes, mentions, private notices and feedback
    '/member/getMyPostNotice': message_notices(2),
    '/member/getLikesNotice': message_notices(1),
    '/member/getMentionList': message_notices(3),
    '/member/getPrivateNotice': private_notices,
    '/member/getFeedbackList': feedback_list,
    # the point mall (forum.json's "pointProducts"; the orders are kept while it runs)
    '/mall/integralProduct/pageSelect': point_products,
    '/mall/integralProduct/getProduct': point_product,
    '/mall/integralOrder/addOrder': redeem,
    '/mall/integralOrder/detail': redemption,
    '/mall/integralOrder/selectPage': lambda p, user: {'list': page(DATA.get('pointOrders', [])[::-1], {'page': p.get('pageNum'), 'pageSize': p.get('pageSize')})},
    # the T-Store (forum.json's "tstoreGoods", bought for TCoins)
    '/member/mall/queryGoods': store_goods,
    '/member/mall/queryGoodsShop': goods_shops,
    '/member/mall/createOrder': store_order,
    '/member/mall/queryOrders': store_orders,
    '/member/mall/queryOrderDetail': store_order_detail,
    # the product mall (forum.json's "productCategories", under their pid, "products" and "mallBanners")
    '/mall/category/listSelect': lambda p, user: [c for c in DATA.get('productCategories', []) if str(c.get('pid')) == str(p.get('pid'))],
    '/mall/product/listSelect': mall_products,
    '/mall/product/listOnce': product_series,
    '/mall/product/getProduct': product_detail,
    '/mall/bannerList': lambda p, user: DATA.get('mallBanners', []),
    '/mall/banner/list': lambda p, user: [{'id': b['id'], 'picture': b['image'], 'productUrl': b.get('url')} for b in DATA.get('mallBanners', [])],
    '/mall/order/addOrder': reserve_product,
    '/mall/order/selectPage': lambda p, user: page(DATA.get('productReservations', [])[::-1], p),
    # the older coupon list, the app's pages, version and warranty card
    '/member/pageCoupon': member_coupons,
    '/h5/getH5Url': h5_url,
    '/h5/page': h5_page,
    '/member/getVersion': lambda p, user: DATA['appVersion'],
    '/member/carlcare/electronicCard': electronic_card,
    # a post pushed up, "me too", set first; the member's own post; posts to read next
    '/forumPlate/upThread': count_up('pushCount', 'isPush'),
    '/forumPlate/supportThread': count_up('mtCount', 'isMeToo'),
    '/forumPlate/setFirst': set_first,
    '/forumPlate/getThreadDetail': self_post,
    '/forumPlate/getRecommendThread': recommended_posts,
    # comments: written, deleted
    '/v1/comment/add': comment,
    '/forumPlate/deletePost': delete_comment,
    '/forumPlate/deleteReply': delete_comment,
    # a reviewer's verdicts and bans (only a member whom forum.json's "permissions" allows), blocks
    '/forumPlate/reviewPosts': review,
    '/forumPlate/reviewTopics': review,
    '/forumPlate/reviewThread': review,
    '/member/banUser': ban,
    '/forumPlate/block': block,
    # topics to pick (forum.json's topics)
    '/forumPlate/category/getTopicsNew': category_topics,
    '/forumPlate/category/getTopics': category_topics,
    '/forumPlate/search/getCategoryTopics': search_topics,
    '/member/getAtUser': mention_users,
    # the app's status, popups, shop entrances, chat rooms (forum.json's "appStatus", "promotionPopups",
    # "shopEntrances", "chatRooms")
    '/forumPlate/getAppStatus': app_status,
    '/lottery/lotteriesAllowed': lambda p, user: DATA.get('promotionPopups', []),
    '/member/getDiversionConfig': lambda p, user: [e for e in DATA.get('shopEntrances', []) if p.get('location') in (None, e['location'])],
    '/member/getTecnoToken': tecno_token,
    '/member/getIMChartRoom': lambda p, user: DATA.get('chatRooms', []),
    # tasks, the points records and the rules
    '/mall/points/selectGrowthPage': growth_log,
    '/member/completedTask': complete_task,
    '/member/getExperienceRule': lambda p, user: [{'id': t['id'], 'taskName': t['localName'], 'reward': t['reward'],
                                                   'multiple': t['rewardNum'], 'remarks': t['name']} for t in DATA['sign']['tasks']],
    '/member/getFeedbackQuestion': lambda p, user: DATA.get('feedbackQuestions', []),
    '/member/queryUserMedal': lambda p, user: [{'name': m['name'], 'image': m.get('afImg', '')} for g in DATA.get('medals', [])
                                               for m in g['medals'] if m['ownedFlag']],
    # the member's profile, pictures and phone
    '/member/updateMemberInfo': edit_profile,
    '/member/uploadAvatarImage': upload_member_picture('avatarImg'),
    '/member/uploadBackground': upload_member_picture('background'),
    '/member/sendCode': send_code,
    '/authorization/captchaPhone': send_code,
    '/member/updateMobile': update_mobile,
}


VB = DATA['vb']
SESSIONS, SIGNS, SEARCHES = {}, {}, []


def md5(text):
    return hashlib.md5(text.encode('utf-8')).hexdigest()


def vb_error(code):
    return {'response': {'errormessage': [code]}}


def vb_member(**match):
    return next((m for m in VB['members'] if all(str(m[k]) == str(v) for k, v in match.items())), None)


def vb_thread(t):
    replies = sum(1 for x in VB['posts'] if x['threadid'] == t['id']) - 1
    return {'thread': {'threadid': str(t['id']), 'threadtitle': t['title'], 'postusername': t['user'],
                       'postuserid': str(vb_member(name=t['user'])['id']), 'starttime': t.get('time'), 'views': t.get('views', 0),
                       'countryname': 'Nigeria', 'replycount': replies}}


def vb_account(p):
    """The account service: a known name and password (sent as its md5) get a sign for passport_apk_login."""
    member = vb_member(name=p.get('username'))
    if member is None:
        return {'code': 6110}
    if md5(member['password']) != p.get('password'):
        return {'code': 6112}
    sign = md5('sign%d%f' % (member['id'], time.time()))
    SIGNS[sign] = member
    return {'code': 1, 'sign': sign, 'data': {'uid': member['id'], 'username': member['name']}}


def vb_lost_password(p):
    """The password recovery (/auth/lostpw): a member's email gets the mail (named on stderr), any other is not recognised."""
    member = vb_member(email=p.get('email'))
    if member is None:
        return {'response': {'errors': [['invalidemail']]}}
    sys.stderr.write('forum stand-in: password mail for %s to %s\n' % (member['name'], member['email']))
    return {'redirect': 'login.php'}


def vb_signature(p, body):
    """The answer's signature for the client that asked, as the app checks it."""
    session = SESSIONS.get(p.get('api_s'))
    if session is None:
        return None
    return md5(body + p['api_s'] + session['clientid'] + session['secret'] + VB['apiKey'])


def vb_answer(p):
    """One api.php method; a client first gets its id, token and secret from api_init."""
    method = p.get('api_m')
    if method == 'api_init':
        token = md5('token%d%f' % (len(SESSIONS), time.time()))
        SESSIONS[token] = {'clientid': str(len(SESSIONS) + 1), 'secret': md5('secret' + token), 'member': None}
        return {'apiclientid': SESSIONS[token]['clientid'], 'apiaccesstoken': token, 'secret': SESSIONS[token]['secret']}
    session = SESSIONS.get(p.get('api_s'))
    if session is None:
        return vb_error('invalid_accesstoken')
    me = session['member']
    if method == 'api_forumlist':
        return VB['forums']
    if method == 'forumdisplaynew':
        forum = next(f for f in VB['forums'] if f['forumid'] == p.get('forumid'))
        return {'response': {'foruminfo': forum,
                             'threadbits': [vb_thread(t) for t in VB['threads'] if t['forumid'] == forum['forumid']]}}
    if method == 'passport_apk_login':
        member = SIGNS.pop(p.get('account_sign'), None)
        session['member'] = member
        if member is None:
            return vb_error('badlogin')
        return dict(vb_error('redirect_login'), session={'userid': str(member['id']), 'dbsessionhash': p['api_s']})
    if method in ('newthread_newthread', 'newthread_postthread', 'private_messagelist', 'private_insertpm') and me is None:
        return vb_error('nopermission_loggedout')
    if method == 'newthread_newthread':
        return {'response': {'poststarttime': int(time.time()), 'posthash': md5(p['api_s'] + 'post')}}
    if method == 'newthread_postthread':
        thread = {'id': len(VB['threads']) + 1, 'forumid': p['forumid'], 'title': p['subject'], 'user': me['name'], 'time': int(time.time())}
        VB['threads'].append(thread)
        VB['posts'].append({'id': len(VB['posts']) + 1, 'threadid': thread['id'], 'user': me['name'], 'text': p['message'], 'time': thread['time']})
        return {'response': {'errormessage': ['redirect_postthanks'], 'show': {'threadid': thread['id']}}}
    if method == 'subscription_viewsubscription':
        return {'response': {'HTML': {'threadbits': [vb_thread(t) for t in VB['threads'] if t['id'] in VB['subscribed']]}}}
    if method == 'search_process':
        words = p.get('query', '').lower().split()

        def text(t):
            return (t['title'] + ' ' + ' '.join(x['text'] for x in VB['posts'] if x['threadid'] == t['id'])).lower()
        SEARCHES.append([t for t in VB['threads'] if words and all(w in text(t) for w in words)
                         and p.get('forumchoice[]') in (None, t['forumid'])])
        return dict(vb_error('search'), show={'searchid': str(len(SEARCHES))})
    if method == 'search_showresults':
        number = int(p.get('searchid') or 0)
        found = SEARCHES[number - 1] if 0 < number <= len(SEARCHES) else []
        if not found:
            return vb_error('searchnoresults')
        return {'response': {'searchbits': [vb_thread(t) for t in found],
                             'pagenav': {'pagenumber': 1, 'totalpages': 1, 'total': len(found)}}}
    if method == 'member':
        member = vb_member(id=p.get('userid'))
        if member is None:
            return vb_error('invalidid')
        # the profile's tabs: her about fields, her friends and the visitor messages left for her
        about = [{'profilefield': {'profilefieldid': str(i + 1), 'title': f['title'], 'value': f['value']}}
                 for i, f in enumerate(member.get('about', []))]
        friends = [{'user': {'userid': str(f['id']), 'username': f['name'], 'usertitle': f['title'], 'avatarurl': ''}}
                   for f in (vb_member(id=x) for x in member.get('friends', [])) if f]
        messages = [{'message': {'userid': str(m['from']), 'username': vb_member(id=m['from'])['name'], 'message': m['text'],
                                 'time': m['time'], 'avatarurl': ''}} for m in member.get('visitorMessages', [])]
        return {'response': {'prepared': {'userid': str(member['id']), 'username': member['name'],
                                          'usertitle': member['title']},
                             'blocks': {'aboutme': {'block_data': {'fields': [{'category': {'title': 'About', 'fields': about}}]}},
                                        'friends': {'block_data': {'friendbits': friends, 'pagenav': {'pagenumber': 1, 'totalpages': 1, 'total': len(friends)}}},
                                        'visitor_messaging': {'block_data': {'messagebits': messages, 'pagenav': {'pagenumber': 1, 'totalpages': 1, 'total': len(messages)}}}}},
                'show': {'vm_block': 1}}
    if method == 'private_messagelist':
        sent = p.get('folderid') == '-1'
        listed = [m for m in reversed(VB['pms']) if m['from' if sent else 'to'] == me['id']]
        bits = [{'pm': {'pmid': str(m['id']), 'title': m['title'], 'sendtime': str(m['sendtime'])},
                 'userbit': [{'userinfo': {'userid': str(m['to' if sent else 'from']),
                                           'username': vb_member(id=m['to' if sent else 'from'])['name']}}]}
                for m in listed]
        return {'response': {'HTML': {'folderid': p.get('folderid', '0'), 'messagelist_periodgroups': [{'messagelistbits': bits}],
                                      'pagenav': {'pagenumber': 1, 'totalpages': 1, 'total': len(listed)}}}}
    if method == 'private_insertpm':
        to = vb_member(name=p.get('recipients'))
        if to is None:
            return vb_error('pmrecipientsnotfound')
        VB['pms'].append({'id': len(VB['pms']) + 1, 'from': me['id'], 'to': to['id'],
                          'title': p.get('title', ''), 'text': p.get('message', ''), 'sendtime': int(time.time())})
        return vb_error('pm_messagesent')
    if method == 'showthreadc':
        thread = next((t for t in VB['threads'] if str(t['id']) == p.get('threadid')), None)
        if thread is None:
            return vb_error('invalidid')
        posts = [x for x in VB['posts'] if x['threadid'] == thread['id']]
        number, pages = int(p.get('pagenumber') or 1), max(1, (len(posts) + 9) // 10)
        bits = [{'post': {'postid': str(x['id']), 'userid': str(vb_member(name=x['user'])['id']), 'username': x['user'],
                          'userinfo': {'usertitle': vb_member(name=x['user'])['title']}, 'title': thread['title'],
                          'message': x['text'], 'pagetext': x['text'], 'posttime': x.get('time')}}
                for x in posts[:1] + posts[(number - 1) * 10:number * 10]]
        # threadinfo: the thread's first post, which the page shows above the others
        return {'response': {'thread': vb_thread(thread), 'threadinfo': bits[0] if bits else None, 'postbits': bits[1:],
                             'pagenav': {'pagenumber': number, 'totalpages': pages, 'total': len(posts)}},
                'show': {'subscribed': 1 if thread['id'] in VB['subscribed'] else 0}}
    if method == 'register':
        # the registration's rules and settings: COPPA and the custom profile fields of the form
        reg = VB['registration']
        fields = [{'custom_field_holder': {'profilefieldname': f['name'], 'profilefield': {
            'type': f['type'], 'title': f['title'], 'description': f['description'], 'optional': f.get('optional', 0)}}}
            for f in reg['profileFields']]
        return {'response': {'customfields_profile': fields},
                'vbphrase': {'forum_rules_description': reg['forumRules'], 'coppa_rules_description': reg['coppaRules']},
                'vboptions': {'usecoppa': reg['useCoppa']}}
    if method == 'register_addmember':
        reg, name, mail = VB['registration'], p.get('username', '').strip(), p.get('email', '').strip()
        if not name or not mail or not p.get('password'):
            return vb_error('required_field_x_missing_or_invalid')
        if any(m['name'].lower() == name.lower() for m in VB['members']):
            return vb_error('usernametaken')
        if any(m['email'].lower() == mail.lower() for m in VB['members']):
            return vb_error('emailtaken')
        member = {'id': max(m['id'] for m in VB['members']) + 1, 'name': name, 'email': mail, 'password': p['password'],
                  'title': reg['newMemberTitle'], 'friends': [], 'visitorMessages': [],
                  'about': [{'title': f['title'], 'value': p['userfield[%s]' % f['name']]}
                            for f in reg['profileFields'] if p.get('userfield[%s]' % f['name'])]}
        VB['members'].append(member)
        sys.stderr.write('forum stand-in: registered member %s (%d)\n' % (name, member['id']))
        return vb_error('registration_complete')
    sys.stderr.write('forum stand-in: no api.php method %s\n' % method)
    return vb_error('invalid_method')


ADDRESSED = ('getSystemNotice', 'getLevelRule', 'getMemberInfo')


def board_operation(p):
    """One operation of the older screens on a board (fid, or id for a follow); LookupError tells why not."""
    uid = p.get('uid', '')
    op = p.get('op')
    if older_operation(p):
        return older_operation(p)(p)
    if op == 'getSystemNotice':
        return [{'note': n} for n in page(DATA['notices'][::-1], p)]
    if op == 'getLevelRule':
        return DATA['levels']
    if p.get('mod') == 'homePage' or op == 'getActivityThread':
        return home_operation(p)
    if p.get('mod') == 'system' and op in ('shareCode', 'inviteUsersProgress', 'inviteUsersList', 'sendRechargePh', 'flowRecharge', 'changeRechargePh'):
        return invite_operation(p)
    if p.get('mod') == 'search':
        return search_operation(p)
    fid = str(p.get('fid') or p.get('id') or '')
    board = next((b for b in DATA['boards'] if b['fid'] == fid), None)
    if board is None:
        raise LookupError('No such board' if op in ('getPlateInfo', 'getForumThreadType', 'getForumPostList', 'favtimesPlate') else 'No such operation')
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


def home_operation(p):
    """The older home's banners (forum.json's of the type's group) and its feed: the picked ("foryou")
    posts, the latest or the most viewed; and the activities' posts (forum.json's "activityThreads")."""
    op = p.get('op')
    if op == 'getBanner':
        return [b for b in DATA['banners'] if str(b['bannerGroup']) == str(p.get('type'))]
    if op == 'getActivityThread':
        return [older_topic(x) for x in page([x for x in DATA['posts'] if any(a['tid'] == x['tid'] for a in DATA['activityThreads'])], p)]
    sort = p.get('type')
    if op != 'getHomeThread' or sort not in ('setfirst', 'latest', 'trending'):
        raise LookupError('No such operation')
    posts = [x for x in DATA['posts'] if sort != 'setfirst' or 'foryou' in x['feeds']]
    if sort != 'setfirst':
        posts.sort(key=lambda x: x['views'] if sort == 'trending' else x['createTime'], reverse=True)
    return [{'tid': str(x['tid']), 'fid': x.get('fid', ''), 'subject': x['subject'], 'author': x['author'],
             'views': str(x['views'])} for x in page(posts, p)]


KEYWORDS = []  # the keywords searched for posts, in order


def search_operation(p):
    """The older search screen's operations: the posts whose subject holds the keyword, the members
    (the posts' authors) whose name holds it, ten a page, and the hot keywords, the most searched."""
    op, keyword = p.get('op'), (p.get('keyword') or '').lower()
    if op == 'getSearchResult':
        KEYWORDS.append(keyword)
        return [{'tid': str(x['tid']), 'subject': x['subject'], 'author': x['author']} for x in page(
            [x for x in DATA['posts'] if keyword in x['subject'].lower()], p)]
    if op == 'getSearchUserResult':
        authors = {x['authorId']: x['author'] for x in DATA['posts']}
        return page([{'uid': str(uid), 'username': name} for uid, name in authors.items() if keyword in name.lower()], p)
    if op == 'getHotkKeyWords':
        return hot_keywords(p, None)
    raise LookupError('No such operation')


# The older screens' operations on posts, members, messages and the forum's texts (mod and op
# posted to the base address), answered from forum.json in the form each screen reads; what they
# change (comments, likes, favourites, follows, sign-ins, private messages, posts) is kept while
# it runs. A member is forum.json's "members" record of the uid sent.
OLDER_RATES, OLDER_FAVOURITES, FEEDBACKS = {}, {}, []  # pid -> uids who like it; (uid, tid) -> favid; feedback sent


def older_member(uid, newcomer=False):
    """forum.json's member of the uid; a newcomer (a signed-in account that the forum keeps no record of yet) has no name, credits or medals."""
    member = next((m for m in DATA['members'] if m['uid'] == str(uid)), None)
    if member is None and uid and newcomer:
        return {'uid': str(uid), 'username': '', 'credits': 0, 'medals': []}
    if member is None:
        raise LookupError('Log in first' if not uid else 'No such member')
    return member


def older_level(member):
    """The member's level (from 1), its name and the credits that the next one needs, from forum.json's "levels"."""
    reached = [x for x in DATA['levels'] if int(x['lowestPoints']) <= member['credits']] or DATA['levels'][:1]
    above = [x for x in DATA['levels'] if int(x['lowestPoints']) > member['credits']]
    return len(reached), reached[-1]['rankname'], int(above[0]['lowestPoints']) if above else member['credits']


def older_medals(member):
    return [m for group in DATA.get('medals', []) for m in group['medals'] if m['medalId'] in member['medals']]


def older_new_pid():
    return max([x['pid'] for x in DATA['posts']] + [c['pid'] for c in DATA['comments']]) + 1


def older_post(tid):
    found = next((x for x in DATA['posts'] if str(x['tid']) == str(tid)), None)
    if found is None:
        raise LookupError('The post does not exist or was deleted')
    return found


def older_topic(x, uid=''):
    """A post as the older lists show it (Topic)."""
    member = next((m for m in DATA['members'] if m['uid'] == str(x['authorId'])), {})
    board = next((b for b in DATA['boards'] if b['fid'] == x.get('fid')), {})
    activity = next((a for a in DATA['activityThreads'] if a['tid'] == x['tid']), {})
    return {'tid': str(x['tid']), 'fid': x.get('fid', ''), 'fidname': board.get('name', ''), 'subject': x['subject'],
            'author': x['author'], 'authorId': str(x['authorId']), 'username': x['author'], 'headimg': member.get('avatarImg'),
            'dateline': str(x['createTime']), 'views': str(x['views']), 'message': x['message'],
            'replies': str(sum(1 for c in DATA['comments'] if c['tid'] == x['tid'] and not c.get('parent'))),
            'threadType': str(x.get('threadType', 1)), 'isfavorite': (uid, str(x['tid'])) in OLDER_FAVOURITES,
            'status': activity.get('status', 0),  # the activity list shows its end as written
            'starttimeto': time.strftime('%Y-%m-%d', time.localtime(activity['starttimeto'])) if activity else ''}


def older_post_detail(p):
    """The post tid as its page reads it (a list of one TopicDetail): counts, the user's like,
    favourite and follow, a poll's options and an activity's dates and members."""
    x, uid = older_post(p.get('tid')), p.get('uid', '')
    member = next((m for m in DATA['members'] if m['uid'] == str(x['authorId'])), {})
    board = next((b for b in DATA['boards'] if b['fid'] == x.get('fid')), {})
    raters = OLDER_RATES.get(x['pid'], set())
    detail = {'tid': str(x['tid']), 'pid': str(x['pid']), 'fid': x.get('fid', ''), 'fidName': board.get('name', ''),
              'authorid': str(x['authorId']), 'authorName': x['author'], 'avatar': member.get('avatarImg'),
              'identitytag': member.get('identitytag'), 'subject': x['subject'], 'message': x['message'],
              'dateline': str(x['createTime']), 'views': str(x['views']), 'typeid': x.get('typeid'),
              'replies': sum(1 for c in DATA['comments'] if c['tid'] == x['tid'] and not c.get('parent')),
              'rates': x.get('rates', 0) + len(raters), 'israte': uid in raters,
              'favtimes': sum(1 for k in OLDER_FAVOURITES if k[1] == str(x['tid'])),
              'isFav': (uid, str(x['tid'])) in OLDER_FAVOURITES, 'favid_favorite': OLDER_FAVOURITES.get((uid, str(x['tid'])), ''),
              'follow': str(x['authorId']) in map(str, DATA['follows'].get(uid, [])), 'tid_country': '',
              'sourcetype': 'app', 'equipmentmodel': x.get('equipmentmodel', ''), 'special': 0, 'threadType': x.get('threadType', 1)}
    if 'poll' in x:
        voted = [u for option in x['poll']['options'] for u in option['voters']]
        detail.update(special=1, pollinfo={
            'maxchoices': x['poll']['maxchoices'], 'voters': str(len(set(voted))), 'expiration': x['poll']['expiration'],
            'isvote': 0 if uid in voted else 1,
            'polloption': [{'polloptionid': str(i + 1), 'polloption': o['text'], 'votes': str(len(o['voters'])),
                            'votespre': len(o['voters']) * 100 // max(len(voted), 1)} for i, o in enumerate(x['poll']['options'])]})
    activity = next((a for a in DATA['activityThreads'] if a['tid'] == x['tid']), None)
    if activity:
        detail.update(special=4, isactivity=0 if uid in activity['applied'] else 1, activityinfo={
            'starttimefrom': str(activity['starttimefrom']), 'starttimeto': str(activity['starttimeto']), 'status': activity['status']},
            activityUsers={'participate': str(len(activity['applied'])),
                           'verified1': [{'headimg': older_member(u).get('avatarImg')} for u in activity['applied'][:3]]})
    return [detail]


def older_reply(c):
    """A reply to a comment as the replies read it (PostComment)."""
    member = next((m for m in DATA['members'] if m['uid'] == str(c['authorid'])), {})
    return {'id': str(c['pid']), 'pid': str(c['parent']), 'comment': c['message'], 'author': c['author'],
            'authorId': str(c['authorid']), 'avatarImg': c.get('authorimg') or member.get('avatarImg'), 'dateline': str(c['dateline'])}


def older_comments(p):
    """The comments of the post tid, ten a page, the most liked first (type "trending") or the newest; each
    with its floor (from 1, the oldest), its count of replies and the first three."""
    uid = p.get('uid', '')
    comments = [c for c in DATA['comments'] if str(c['tid']) == str(p.get('tid')) and not c.get('parent')]
    floors = {c['pid']: str(i + 1) for i, c in enumerate(comments)}
    if p.get('type') == 'trending':
        comments.sort(key=lambda c: -(c.get('rates', 0) + len(OLDER_RATES.get(c['pid'], ()))))
    else:
        comments = comments[::-1]
    chosen = []
    for c in page(comments, p):
        replies = [older_reply(r) for r in DATA['comments'] if r.get('parent') == c['pid']][::-1]
        chosen.append({'pid': str(c['pid']), 'tid': str(c['tid']), 'authorId': str(c['authorid']), 'author': c['author'],
                       'authorimg': c.get('authorimg'), 'authorimglv': c.get('authorimglv'), 'dateline': str(c['dateline']),
                       'message': c['message'], 'position': floors[c['pid']], 'rates': c.get('rates', 0) + len(OLDER_RATES.get(c['pid'], ())),
                       'isRate': int(uid in OLDER_RATES.get(c['pid'], ())), 'comment_num': len(replies), 'postcomments': replies[:3]})
    return chosen


def older_comment(p):
    """A comment on the post tid (replyThread), or a reply to the comment pid (postComment)."""
    member = older_member(p.get('uid', ''))
    text = p.get('message') if p.get('op') == 'replyThread' else p.get('comment')
    if not (text or '').strip():
        raise LookupError('Write something first')
    parent = None if p.get('op') == 'replyThread' else next((c for c in DATA['comments'] if str(c['pid']) == str(p.get('pid'))), None)
    if p.get('op') != 'replyThread' and parent is None:
        raise LookupError('The comment does not exist or was deleted')
    tid = parent['tid'] if parent else older_post(p.get('tid'))['tid']
    comment = {'tid': tid, 'pid': older_new_pid(), 'authorid': int(member['uid']) if member['uid'].isdigit() else member['uid'],
               'author': member['username'], 'authorimg': member.get('avatarImg'), 'badgeImg': None, 'authorimglv': None,
               'dateline': int(time.time()), 'message': text, 'rates': 0, 'israte': False}
    if parent:
        comment['parent'] = parent['pid']
    DATA['comments'].append(comment)
    count = sum(1 for c in DATA['comments'] if c['tid'] == tid and c.get('parent') == comment.get('parent'))
    return {'tid': str(tid), 'pid': str(parent['pid'] if parent else comment['pid']), 'cid': str(comment['pid']), 'postion': str(count)}


def older_rate(p):
    """The user likes the post or the comment pid, once."""
    uid, pid = older_member(p.get('uid', ''))['uid'], p.get('pid')
    if not any(str(x['pid']) == str(pid) for x in DATA['posts'] + DATA['comments']):
        raise LookupError('The post does not exist or was deleted')
    raters = OLDER_RATES.setdefault(int(pid), set())
    if uid in raters:
        raise LookupError('You like it already')
    raters.add(uid)
    return {}


def older_delete(p):
    """Deletes the user's own post tid (deleteThread), comment pid (with its replies) or reply cid."""
    uid, op = older_member(p.get('uid', '')).get('uid'), p.get('op')
    if op == 'deleteThread':
        post = older_post(p.get('tid'))
        if str(post['authorId']) != uid:
            raise LookupError('Only the author may delete it')
        DATA['posts'].remove(post)
        return RetMsg('Deleted')
    key = p.get('cid') if op == 'deleteThreadReplyComments' else p.get('pid')
    comment = next((c for c in DATA['comments'] if str(c['pid']) == str(key)), None)
    if comment is None:
        raise LookupError('The comment does not exist or was deleted')
    if str(comment['authorid']) != uid:
        raise LookupError('Only the author may delete it')
    DATA['comments'][:] = [c for c in DATA['comments'] if c is not comment and c.get('parent') != comment['pid']]
    return RetMsg('Deleted')


def older_favourite_thread(p):
    """Keeps the post id among the user's favourites (its favid), or drops it (opac delete)."""
    uid, tid = older_member(p.get('uid', ''))['uid'], str(older_post(p.get('id'))['tid'])
    if p.get('opac') == 'delete':
        if OLDER_FAVOURITES.get((uid, tid)) != p.get('favid'):
            raise LookupError('Not in your favourites')
        del OLDER_FAVOURITES[(uid, tid)]
        return RetMsg('Removed from favourites')
    OLDER_FAVOURITES[(uid, tid)] = str(next(favids))
    return {'favid': OLDER_FAVOURITES[(uid, tid)]}


def older_follow(p):
    """The user follows (type follow) or stops following (unfollow) the member followuid."""
    uid, other = older_member(p.get('uid', ''))['uid'], older_member(p.get('followuid', ''))['uid']
    follows = DATA['follows'].setdefault(uid, [])
    if p.get('type') == 'unfollow':
        follows[:] = [x for x in follows if str(x) != other]
        return RetMsg('Unfollowed')
    if other not in map(str, follows):
        follows.append(other)
    return RetMsg('Followed')


def older_activity(p):
    """The user joins (type enter) or leaves (out) the activity of the post tid; the members who joined, a page at a time (activityapplymore)."""
    activity = next((a for a in DATA['activityThreads'] if str(a['tid']) == str(p.get('tid'))), None)
    if activity is None:
        raise LookupError('No such activity')
    if p.get('op') == 'activityapplymore':
        return [{'uid': u, 'username': older_member(u)['username'], 'avatarImg': older_member(u).get('avatarImg'),
                 'follow': 0, 'fansNum': str(sum(1 for f in DATA['follows'].values() if u in map(str, f)))}
                for u in page(activity['applied'], p)]
    uid = older_member(p.get('uid', ''))['uid']
    if activity['status'] != 1:
        raise LookupError('The activity is not open')
    if p.get('type') == 'out':
        activity['applied'].remove(uid) if uid in activity['applied'] else None
        return RetMsg('You left the activity')
    if uid not in activity['applied']:
        activity['applied'].append(uid)
    return RetMsg('You joined the activity')


def older_vote(p):
    """The user's votes (pollanswers, option ids joined by commas) in the poll of the post tid, once."""
    uid, post = older_member(p.get('uid', ''))['uid'], older_post(p.get('tid'))
    poll = post.get('poll')
    if poll is None:
        raise LookupError('No such poll')
    chosen = [int(x) for x in (p.get('pollanswers') or '').split(',') if x.strip().isdigit()]
    if any(uid in o['voters'] for o in poll['options']):
        raise LookupError('You have voted already')
    if not chosen or len(chosen) > poll['maxchoices'] or not all(0 < x <= len(poll['options']) for x in chosen):
        raise LookupError('Choose up to %d options' % poll['maxchoices'])
    for x in chosen:
        poll['options'][x - 1]['voters'].append(uid)
    return RetMsg('Voted')


def older_publish(p):
    """A new post (postNewThread), a new poll (postNewThreadPoll, its option[]s in the query) or
    the author's edit of the post tid (updateThread), in the board fid."""
    member = older_member(p.get('uid', ''))
    if not (p.get('subject') or '').strip():
        raise LookupError('A post needs a title')
    if p.get('op') == 'updateThread':
        post = older_post(p.get('tid'))
        if str(post['authorId']) != member['uid']:
            raise LookupError('Only the author may edit it')
        post.update(subject=p['subject'], message=p.get('message', ''), fid=p.get('fid') or post.get('fid'),
                    typeid=p.get('typeid') or post.get('typeid'))
        if 'poll' in post and p.get('newoptions'):
            post['poll']['options'] += [{'text': t, 'voters': []} for t in json.loads(p['newoptions']).values()]
        return {'tid': str(post['tid'])}
    post = {'tid': max(x['tid'] for x in DATA['posts']) + 1, 'pid': older_new_pid(), 'fid': p.get('fid') or '',
            'typeid': p.get('typeid'), 'authorId': int(member['uid']) if member['uid'].isdigit() else member['uid'],
            'author': member['username'], 'threadType': 1, 'views': 0, 'createTime': int(time.time()),
            'subject': p['subject'], 'message': p.get('message', ''), 'equipmentmodel': p.get('equipmentmodel', ''), 'feeds': []}
    if p.get('op') == 'postNewThreadPoll':
        options = [v for k, v in urllib.parse.parse_qsl(urllib.parse.urlsplit(p.get('path', '')).query) if k == 'option[]']
        if len(options) < 2:
            raise LookupError('A poll needs two options')
        post['poll'] = {'maxchoices': int(p.get('maxchoices') or 1), 'expiration': p.get('expiration') or '0',
                        'options': [{'text': t, 'voters': []} for t in options]}
    DATA['posts'].append(post)
    return {'tid': str(post['tid'])}


def older_upload(p):
    """Keeps an uploaded picture (Filedata) as an attachment: its aid, and its absolute address (a
    private message's picture is loaded from it as it is)."""
    aid, address = keep_upload(p)
    aid = str(aid)
    return {'insertaid': aid, 'aid': aid, 'attachment': address}


def older_feedback(p):
    """Feedback of a type of forum.json's "feedbackTypes", with a title and a text, kept while it runs."""
    member = older_member(p.get('uid', ''))
    if not any(t['typeid'] == p.get('type') for t in DATA['feedbackTypes']):
        raise LookupError('Choose a type')
    if not (p.get('title') or '').strip() or not (p.get('message') or '').strip():
        raise LookupError('Write a title and your feedback')
    FEEDBACKS.append((member['uid'], p['type'], p['title'], p['message'], p.get('attachmentaid', '')))
    return RetMsg('Thank you for your feedback')


def older_report(p):
    """A report of the post pid with its reason, kept while it runs."""
    uid = older_member(p.get('uid', ''))['uid']
    if not (p.get('message') or '').strip():
        raise LookupError('Write the reason')
    REPORTS.append((uid, p.get('pid'), p.get('message')))
    return RetMsg('Reported, thank you')


def older_plates(p):
    """The boards as the plate list reads them: forum.json's "plateGroups" (fup "0"), each board under its group."""
    uid = p.get('uid', '')
    plates = [{'fid': g['fid'], 'fup': '0', 'name': g['name'], 'icon': None, 'follow': 0, 'favid': ''} for g in DATA['plateGroups']]
    for g in DATA['plateGroups']:
        plates += [{'fid': b['fid'], 'fup': g['fid'], 'name': b['name'], 'icon': None,
                    'follow': 1 if (uid, b['fid']) in board_follows else 0, 'favid': board_follows.get((uid, b['fid']), '')}
                   for b in DATA['boards'] if b['fid'] in g['boards']]
    return plates


def older_mine(p):
    """The member's posts (getMyThread), favourite posts (getMyFavorite type tid) or followed boards (type fid), a page at a time."""
    uid = older_member(p.get('uid', ''))['uid']
    if p.get('op') == 'getMyThread':
        return [older_topic(x, uid) for x in page([x for x in DATA['posts'] if str(x['authorId']) == uid][::-1], p)]
    if p.get('type') == 'tid':
        kept = [tid for (who, tid) in OLDER_FAVOURITES if who == uid]
        return [older_topic(x, uid) for x in page([x for x in DATA['posts'] if str(x['tid']) in kept], p)]
    return page([x for x in older_plates(p) if x['follow'] == 1], p)


def older_member_info(p):
    """A member's profile (uid) as the profile pages read it, seen by browseuid: counts, medals, level, follow."""
    member = older_member(p.get('uid', ''), newcomer=True)
    uid, viewer = member['uid'], p.get('browseuid') or ''
    level, alias, upto = older_level(member)
    medals = older_medals(member)
    follows = lambda who, whom: whom in map(str, DATA['follows'].get(who, []))
    return {'uid': uid, 'username': member['username'], 'avatarstatus': member.get('avatarImg', ''), 'avatarImg': member.get('avatarImg', ''),
            'signature': member.get('signature', ''), 'identitytag': member.get('identitytag', ''), 'gender': member.get('gender', '0'),
            'bg_img': member.get('background'), 'background': member.get('background'), 'level': str(level), 'levelIcon': None,
            'levelPercent': str(min(100, member['credits'] * 100 // max(upto, 1))), 'integral': str(member['credits']),
            'mutual': int(follows(viewer, uid) and follows(uid, viewer)),
            'threadNum': str(sum(1 for x in DATA['posts'] if str(x['authorId']) == uid)),
            'favoriteNum': str(sum(1 for k in OLDER_FAVOURITES if k[0] == uid)),
            'followNum': str(len(DATA['follows'].get(uid, []))),
            'fansNum': str(sum(1 for f in DATA['follows'].values() if uid in map(str, f))),
            'follow': int(follows(viewer, uid)), 'signInDays': member.get('signinDays', 0),
            'medal': [{'name': m['name'], 'image': m.get('image', '')} for m in medals],
            'medalImg': [m.get('image', '') for m in medals], 'newprompt': 0, 'memlevel': {'level': str(level), 'levelname': alias},
            'tPoints': str(DATA['mall']['points'])}


def older_membership(p):
    """The member's level, experience (credits) toward the next level, TPoints and medals."""
    member = older_member(p.get('uid', ''))
    level, alias, upto = older_level(member)
    return {'uid': member['uid'], 'username': member['username'], 'avatarstatus': member.get('avatarImg'), 'levelicon': None,
            'level': str(level), 'level_alias': alias, 'experience': member['credits'], 'nextexperience': max(upto, 1),
            'tpoints': str(DATA['mall']['points']), 'madels': [m.get('image', '') for m in older_medals(member)]}


def older_sign_status(p):
    """The member's sign-in days (the days of forum.json's "sign", as the sign-in page of the
    newer screens keeps them), whether today is signed, and the member's TPoints."""
    older_member(p.get('uid', ''))
    s = DATA['sign']
    return {'condays': s['totalDays'], 'cumulativedays': s['totalDays'], 'mypoint': DATA['mall']['points'],
            'issignin': int(s['lastSignDay'] == time.strftime('%Y-%m-%d')), 'signinicon': None}


def older_sign_in(p):
    """Signs the member in for today (mod signin): the day's points, counted in the ranking too."""
    member = older_member(p.get('uid', ''))
    before = DATA['mall']['points']
    try:
        sign_in(p, member['uid'])
    except ValueError as refused:
        raise LookupError(refused.args[0])
    member['signinDays'] = member.get('signinDays', 0) + 1
    return {'tip': 'Signed in: +%d TPoints' % (DATA['mall']['points'] - before)}


def older_sign_ranking(p):
    """The members by their days of sign-in, the most first, ten a page."""
    ranked = sorted(DATA['members'], key=lambda m: -m.get('signinDays', 0))
    return [{'rank': i + 1, 'uid': m['uid'], 'username': m['username'], 'cumulative': str(m.get('signinDays', 0)),
             'award': str(m.get('signinDays', 0) * DATA['sign']['cyclePoints'][0])}
            for i, m in enumerate(ranked)][(int(p.get('page') or 1) - 1) * 10:int(p.get('page') or 1) * 10]


def older_notices(p):
    """The member's notices: replies and mentions (getMyPostNotice) or likes (getLikesNotice) of
    forum.json's "communityMessages", newest first, ten a page, the date written out; checkNotic marks one read."""
    if p.get('op') == 'checkNotic':
        message = next((m for m in DATA['communityMessages'] if str(m['id']) == str(p.get('noticid'))), None)
        if message is None:
            raise LookupError('No such notice')
        message['unreadMesNum'] = 0
        return {}
    older_member(p.get('uid', ''))
    wanted = (1,) if p.get('op') == 'getLikesNotice' else (2, 3)
    chosen = sorted([m for m in DATA['communityMessages'] if m['category'] in wanted], key=lambda m: -m['dateline'])
    return [{'notcid': str(m['id']), 'id': str(m['id']), 'tid': str(m['tid']), 'authorId': str(m['fromUid']), 'author': m['username'],
             'username': m['username'], 'avatarImg': m.get('avatarImg'),
             'dateline': time.strftime('%Y-%m-%d %H:%M', time.localtime(m['dateline'])),
             'note': m['note'] or '%s liked your post "%s"' % (m['username'], older_post(m['tid'])['subject']),
             'newmsg': int(m['unreadMesNum'] > 0), 'unreadMesNum': m['unreadMesNum'], 'threadType': str(m['threadType'])}
            for m in page(chosen, p)]


def older_pm(m, uid):
    sender = older_member(m['fromUid'])
    return {'pmId': str(m['pmId']), 'fromUid': m['fromUid'], 'toUid': m['toUid'], 'msgfromid': m['fromUid'],
            'msgfrom': sender['username'], 'username': sender['username'], 'avatarImg': sender.get('avatarImg'),
            'message': m['message'], 'messageType': m.get('messageType', '0'),
            'dateline': time.strftime('%Y-%m-%d %H:%M', time.localtime(m['dateline'])),
            'ymd': time.strftime('%Y-%m-%d', time.localtime(m['dateline']))}


def older_private_messages(p):
    """The member's private messages (forum.json's "privateMessages"): the chats, the system
    notices first (pmprivatelist); a chat's messages before pmid, newest first (pmshowmsg), or
    after it (pmupdate); a message sent (pmsend); the dates written out."""
    uid, op = older_member(p.get('uid', ''))['uid'], p.get('op')
    kept = DATA['privateMessages']
    if op == 'pmprivatelist':
        chats = {}
        for m in sorted(kept, key=lambda m: m['dateline']):
            if uid in (m['fromUid'], m['toUid']):
                chats[m['toUid'] if m['fromUid'] == uid else m['fromUid']] = m
        listed = [] if int(p.get('page') or 1) > 1 else [
            {'plId': '0', 'msgfromid': '0', 'msgfrom': '', 'username': '', 'lastMessage': DATA['notices'][-1],
             'message': DATA['notices'][-1], 'dateline': '', 'isNew': 0}]
        for peer, m in sorted(chats.items(), key=lambda c: -c[1]['dateline']):
            member = older_member(peer)
            listed.append({'plId': peer, 'msgfromid': peer, 'msgfrom': member['username'], 'username': member['username'],
                           'avatarImg': member.get('avatarImg'), 'lastMessage': m['message'], 'message': m['message'],
                           'dateline': time.strftime('%Y-%m-%d %H:%M', time.localtime(m['dateline'])),
                           'isNew': int(m['toUid'] == uid and not m.get('read'))})
        return listed
    peer = older_member(p.get('touid', ''))['uid']
    if op == 'pmsend':
        if not (p.get('message') or '').strip():
            raise LookupError('Write a message')
        kept.append({'pmId': max([m['pmId'] for m in kept] + [0]) + 1, 'fromUid': uid, 'toUid': peer,
                     'message': p['message'], 'dateline': int(time.time())})
        return [older_pm(kept[-1], uid)]
    chat = [m for m in kept if {m['fromUid'], m['toUid']} == {uid, peer}]
    for m in chat:
        if m['toUid'] == uid:
            m['read'] = True
    anchor = int(p.get('pmid') or 0)
    if op == 'pmupdate':
        return [older_pm(m, uid) for m in chat if m['pmId'] > anchor]
    return [older_pm(m, uid) for m in chat if not anchor or m['pmId'] < anchor][::-1][:10]


def older_notice_tips(p):
    """Whether the member has unread notices of posts, of likes, and private messages."""
    uid = older_member(p.get('uid', ''))['uid']
    unread = lambda wanted: int(any(m['unreadMesNum'] for m in DATA['communityMessages'] if m['category'] in wanted))
    return [{'post': unread((2, 3)), 'rate': unread((1,)),
             'pm': int(any(m['toUid'] == uid and not m.get('read') for m in DATA['privateMessages']))}]


def older_credit_rules(p):
    """The rules of a type (getCreditRule): those that give TPoints (tpoint) or experience
    (experience), in forum.json's "creditRules" groups; the level table for userlevel."""
    kind = p.get('type')
    if kind == 'userlevel':
        return DATA['levels']
    if kind not in ('tpoint', 'experience'):
        raise LookupError('No such rule type')
    groups = [{'name': g['name'], 'rulelist': [r for r in g['rules'] if int(r[kind])]} for g in DATA['creditRules']]
    return [g for g in groups if g['rulelist']]


def older_medal(m):
    return {'name': m['name'], 'image': m.get('image', ''), 'description': m['description']}


def older_medal_groups(p):
    """The medal groups (getMedalList), each with how many of its medals the member uid (none for a guest) has won."""
    won = older_member(p['uid'], newcomer=True)['medals'] if p.get('uid') else []
    return page([{'name': g['groupName'], 'total': str(len(g['medals'])), 'receive': str(sum(1 for m in g['medals'] if m['medalId'] in won)),
                  'modellist': [older_medal(m) for m in g['medals']]} for g in DATA['medals']], p)


def older_synchronize_member(p):
    """The member of the account service's voucher (forum.json's "accounts"), as the login and the
    registration keep it; an account the forum does not know yet joins as a new member, counted as
    a friend of the member whose invitation code (sharecode) it brings. The device and push token
    are kept on the member."""
    voucher, code = p.get('voucher') or '', p.get('sharecode') or ''
    if not voucher:
        raise LookupError('Log in first')
    accounts = DATA['accounts']
    if voucher not in accounts:
        inviter = next((uid for uid, given in invites['codes'].items() if given == code), None)
        if code and inviter is None:
            raise LookupError('No such invitation code')
        uid = str(max(int(m['uid']) for m in DATA['members']) + 1)
        DATA['members'].append({'uid': uid, 'username': 'Member %s' % uid, 'avatarImg': '', 'background': '', 'signature': '',
                                'identitytag': 'Member', 'gender': '0', 'credits': 0, 'medals': [], 'signinDays': 0})
        if inviter:
            invites['joined'].setdefault(inviter, []).append({'uid': uid, 'name': 'Member %s' % uid})
        accounts[voucher] = uid
    member = older_member(accounts[voucher])
    SIGNED_IN['uid'] = member['uid']
    member.update(equipmentmodel=p.get('equipmentmodel', ''), tokenfcm=p.get('tokenfcm', ''), clientId=p.get('cilent_id', ''))
    return {**older_member_info({'uid': member['uid'], 'browseuid': member['uid']}),
            'mobile': member.get('mobile', ''), 'tudcudtctoken': voucher}


OLDER_OPERATIONS = {
    ('postThread', 'getThreadPostFirst'): older_post_detail,
    ('postThread', 'getThreadPost'): older_comments,
    ('postThread', 'getMorePostComments'): lambda p: [older_reply(c) for c in page(
        [c for c in DATA['comments'] if str(c.get('parent')) == str(p.get('pid'))][::-1], p)],
    ('postThread', 'replyThread'): older_comment,
    ('postThread', 'postComment'): older_comment,
    ('postThread', 'postRates'): older_rate,
    ('postThread', 'deleteThread'): older_delete,
    ('postThread', 'deleteThreadReply'): older_delete,
    ('postThread', 'deleteThreadReplyComments'): older_delete,
    ('postThread', 'activityapplies'): older_activity,
    ('postThread', 'activityapplymore'): older_activity,
    ('postThread', 'votepoll'): older_vote,
    ('postThread', 'postReport'): older_report,
    ('postThread', 'postNewThread'): older_publish,
    ('postThread', 'postNewThreadPoll'): older_publish,
    ('postThread', 'updateThread'): older_publish,
    ('postThread', 'uploadImage'): older_upload,
    ('postThread', 'uploadReplyImage'): older_upload,
    ('postThread', 'uploadPmImage'): older_upload,
    ('postThread', 'uploadFeedbackImage'): older_upload,
    ('postThread', 'getFeedbackType'): lambda p: DATA['feedbackTypes'],
    ('postThread', 'addFeedback'): older_feedback,
    ('forumPlate', 'getPlateList'): older_plates,
    ('member', 'getMyThread'): older_mine,
    ('member', 'getMyFavorite'): older_mine,
    ('member', 'getMemberInfo'): older_member_info,
    ('member', 'getMemberShip'): older_membership,
    ('member', 'followmember'): older_follow,
    ('member', 'getMySigninCondays'): older_sign_status,
    ('signin', None): older_sign_in,
    ('member', 'getSigninRanking'): older_sign_ranking,
    ('system', 'getSigninRule'): lambda p: DATA['signinRule'],
    ('member', 'getMyPostNotice'): older_notices,
    ('member', 'getLikesNotice'): older_notices,
    ('member', 'checkNotic'): older_notices,
    ('member', 'pmprivatelist'): older_private_messages,
    ('member', 'pmshowmsg'): older_private_messages,
    ('member', 'pmupdate'): older_private_messages,
    ('member', 'pmsend'): older_private_messages,
    ('member', 'getNoticePageTip'): older_notice_tips,
    ('system', 'getUserProtocol'): lambda p: {'content': DATA['agreements']['userProtocol']},
    ('system', 'getPrivacyPolicy'): lambda p: {'content': DATA['agreements']['privacyPolicy']},
    # the older home's start: its splash adverts (forum.json's "openScreen") and the words that posts may not hold
    ('system', 'getStartView'): lambda p: DATA['openScreen'],
    ('member', 'censorWord'): lambda p: DATA['censorWords'],
    # the login's and registration's member of an account, the medals and the credit rules
    ('member', 'synchronizationMember'): older_synchronize_member,
    ('member', 'getMedalList'): older_medal_groups,
    ('member', 'getUserMedalList'): lambda p: [older_medal(m) for m in older_medals(older_member(p.get('uid', '')))],
    ('system', 'getCreditRule'): older_credit_rules,
}


def older_operation(p):
    """The older operation of p's mod and op (a post kept as a favourite is favtimesPlate of type thread), or None."""
    if p.get('op') == 'favtimesPlate' and p.get('type') == 'thread':
        return older_favourite_thread
    return OLDER_OPERATIONS.get((p.get('mod'), p.get('op')))


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        body, path = raw.decode('utf-8', 'replace'), urllib.parse.urlsplit(self.path).path
        upload = {'file': uploaded_file(self, raw), 'base': 'http://%s' % self.headers.get('Host')}
        if store.answer(self, path, body):
            return
        if path == '/boomplay/group/items':
            return self.answer(200, {'data': DATA['musicGroups'], 'staticAddr': 'http://%s' % self.headers.get('Host')})
        if path == '/boomplay/group/musics':
            item = params(self, body).get('itemId')
            return self.answer(200, {'data': [x for x in DATA['music'] if str(x['itemId']) == item],
                                     'staticAddr': 'http://%s' % self.headers.get('Host')})
        if path == '/boomplay/music/stream':
            song = next((x for x in DATA['music'] if str(x['musicId']) == params(self, body).get('musicId')), None)
            if song is None:
                return self.answer(404, {'code': 404, 'msg': 'no such song'})
            return self.answer(200, {'url': 'http://%s/boomplay/music/file/%s.mp3' % (self.headers.get('Host'), song['musicId'])})
        if path == '/auth/lostpw':
            with lock:
                return self.answer(200, vb_lost_password(params(self, body)))
        if path in ('/api.php', '/userCenter/api'):
            p = params(self, body)
            with lock:
                out = json.dumps(vb_answer(p) if path == '/api.php' else vb_account(p))
                signature = vb_signature(p, out)
            return self.answer(200, out, signature)
        p = params(self, body)
        # The notices' and levels' screens post mod and op to MOD/OP under the base address.
        if ('op' in p or 'mod' in p) and (path == '/' or path == '/%s/%s' % (p.get('mod'), p.get('op')) and p.get('op') in ADDRESSED):
            with lock:
                try:
                    data = board_operation({**params(self, body), **upload, 'path': self.path})
                    answer = {'retcode': 0, 'retmsg': data} if isinstance(data, RetMsg) else {'retcode': 0, 'retmsg': 'ok', 'data': data}
                except LookupError as e:
                    if str(e) == 'No such operation':
                        sys.stderr.write('forum stand-in: no operation mod=%s op=%s\n' % (p.get('mod'), p.get('op')))
                    answer = {'retcode': 1, 'retmsg': str(e)}
            return self.answer(200, answer)
        if path.startswith('/forumPlate/attachment/'):
            return self.send_file(path.rsplit('/', 1)[1])
        operation = OPERATIONS.get(path) or (read_message if path.startswith('/v1/message/') and path.endswith('/read') else None) \
            or (check_notice if path.startswith('/member/checkNotice/') else None)
        if operation is None:
            sys.stderr.write('forum stand-in: no operation %s\n' % path)
            return self.answer(404, {'code': 404, 'msg': 'no operation ' + path})
        try:
            with lock:
                data = operation({'body': body.strip(), 'path': path, **params(self, body), **upload}, self.headers.get('accessToken') or self.headers.get('Authorization') or '')
        except LookupError as e:
            return self.answer(200, {'code': 404, 'msg': str(e), 'message': str(e)})
        except ValueError as refused:
            # A refusal may carry the code the app tells apart (ValueError(text, code)).
            code = refused.args[1] if len(refused.args) > 1 else 1
            return self.answer(200, {'code': code, 'msg': refused.args[0], 'message': refused.args[0]})
        if isinstance(data, Raw):
            return self.answer(200, data)
        told = {'message': str(data), 'data': None} if isinstance(data, Told) else {'data': data}
        self.answer(200, {'code': 0, 'msg': 'ok', **told, 'timestamp': int(time.time() * 1000)})

    do_GET = do_POST

    def send_file(self, aid):
        """The uploaded file of the aid, with its type."""
        with lock:
            kept = ATTACHMENTS[int(aid) - 1] if aid.isdigit() and 0 < int(aid) <= len(ATTACHMENTS) else None
        if kept is None:
            return self.answer(404, {'code': 404, 'msg': 'no such attachment'})
        self.send_response(200)
        self.send_header('Content-Type', kept[1])
        self.send_header('Connection', 'close')
        self.send_header('Content-Length', str(len(kept[0])))
        self.end_headers()
        self.wfile.write(kept[0])

    def answer(self, status, value, signature=None):
        out = (value if isinstance(value, str) else json.dumps(value)).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        # It closes each connection after its answer: the client must not send another on it.
        self.send_header('Connection', 'close')
        if signature:
            self.send_header('Authorization', signature)
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print('listening on %d' % server.server_address[1], flush=True)
    server.serve_forever()
