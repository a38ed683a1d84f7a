#!/usr/bin/env python3
"""Stand-in for the app's forum API (the real one can't be had here), for the README's start command.

Serves the forum's operations that the start and the home call, from the data that it keeps
(forum.json beside it, read at start): the app's configuration and its versions, the splash
adverts, the sites, the posts of the feeds, paged as asked, the topics (their counts, follows and hot or newest posts), a post with its comments and their
replies, a post's likes and favourites and its author, the share sheet's delete, see-less and report of a post (the video post's member info and follows), the members whom the user follows and a search of them (the @mention picker), the members to follow (those whom the user does not follow yet), the hot keywords, the member's coupons and each one's detail, the coupon packages to claim (a claimed one's coupons become the
member's) and their common coupons (each one's detail, claimed once) and medals, the daily sign-in cycle and tasks, the mall's stores and their cities, the member's badges (one worn at a time), the member's emoji sets, the member's community messages (marked read one by one) and the unread count, and the member's TCoins and TPoints (assets, logs, and the
exchange of points for coins, which changes them), the legacy editor's uploads and posts (a post is kept
as a thread that the post's page then shows); and the legacy forum screens'
vBulletin mobile API (/api.php?api_m=METHOD, from forum.json's "vb": forums, members, threads,
subscriptions, searches, private messages) with the account service its login goes through
(/userCenter/api), and the music service's albums (musicGroups: /boomplay/group/items), an
album's songs (/boomplay/group/musics?itemId=ID) and the stream address of a song that it keeps (music:
/boomplay/music/stream?musicId=ID; no audio is kept, so the address answers 404). Any other path answers 404 and is named on stderr. The older screens post an
operation's "mod" and "op" to the base address (a few to MOD/OP under it) instead; the board pages' operations are answered
there (retcode, retmsg, data), with the follows that they make kept while it runs, the member's
system notices and the level table, and the invite screen's (mod system: the member's code, the
friends who joined with it, as forum.json's "invited" names them, and the flow cards; the SMS code
that it "sends" is named on stderr), and the assistant chat's messages (kept while it runs; the
assistant is not here, its answer says so). Usage:
server.py [PORT] (0, the default, picks a free port); it prints "listening on PORT" once it serves.
"""
import hashlib, itertools, json, os, sys, threading, time, urllib.parse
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
RATERS, FAVOURERS = {}, {}  # a post's tid -> the users who like it, who keep it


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


DISLIKED, REPORTS = {}, []  # the posts that each user sees less of; the reports made


def posts_of(kind):
    return lambda p, user: page([x for x in DATA['posts'] if kind in x.get('feeds', []) and x['tid'] not in DISLIKED.get(user, ())], p)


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
    follows = DATA['follows'].get(user, [])
    return page([x for x in DATA['posts'] if x['authorId'] in follows], p)


def plate(p, user):
    """The posts of one module of the home (its type) or of one board (fid); the Compose feeds name theirs by path."""
    kind = p.get('type') or p.get('moduleName') or ''
    if kind in ('/forumPlate/getPlateForyou', '/forumPlate/getPlateFollow'):
        return OPERATIONS[kind](p, user)
    fid = p.get('fid')
    return page([x for x in DATA['posts'] if kind in x.get('feeds', []) or fid and str(x.get('fid')) == str(fid)], p)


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
        return page(sorted(found, key=lambda x: -(x.get('views', 0) if hot else x.get('createTime', 0))), p)
    return operation


def topic_detail(p, user):
    """The topic topicId with its counts: posts, views, followers, and whether the user follows it."""
    topic = topic_of(p)
    found = topic_posts(True)({'object_id': topic['topicId'], 'size': len(DATA['posts'])}, user)
    fans = TOPIC_FANS.get(topic['topicId'], set())
    return {'topicId': topic['topicId'], 'topicName': topic['topicName'], 'sectionId': topic['sectionId'],
            'icon': None, 'background': None, 'description': topic['description'],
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
            'mutual': int(str(p.get('uid')) in DATA['follows'].get(user, []))}


def followings(p, user):
    """The members whom the user follows, a page of them (getMyFollows), or those whose name holds srchcont (getContacts)."""
    word = (p.get('srchcont') or '').lower()
    members = [member_info({'uid': uid}, user) for uid in DATA['follows'].get(user, [])]
    return page([{'uid': int(m['uid']), 'username': m['username'], 'avatarImg': None, 'badgeImg': None, 'levelIcon': None,
                  'mutual': 1} for m in members if word in m['username'].lower()], p)


def recommended_members(p, user):
    """The members (the posts' authors) whom the user does not follow yet, as the follow suggestions show them."""
    follows = [str(uid) for uid in DATA['follows'].get(user, [])]
    authors = {x['authorId']: x['author'] for x in DATA['posts']}
    return [{'uid': uid, 'username': name, 'avatar': None, 'isFollow': 0}
            for uid, name in authors.items() if str(uid) not in follows]


def follow(on):
    """Follows (or unfollows) the member followUid for the user."""
    def operation(p, user):
        member_info({'uid': p.get('followUid')}, user)
        follows = DATA['follows'].setdefault(user, [])
        if on and p['followUid'] not in follows:
            follows.append(p['followUid'])
        elif not on and p['followUid'] in follows:
            follows.remove(p['followUid'])
        return None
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


def favourite(p, user):
    """Adds the post tid to the user's favourites, or removes it (delete 1): its favtimes count."""
    post = post_detail(p, user)
    fans = FAVOURERS.setdefault(post['tid'], set())
    on = str(p.get('delete')) != '1'
    if on != (user in fans):
        fans.add(user) if on else fans.remove(user)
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


CHATS = {}  # the peer's uid ("2" the assistant, "1" feedback) -> its messages, oldest first


def chat_send(p, user):
    """Keeps the member's message and gives it back with the answer: the assistant itself is not
    here, so its answer says so. The chats left are counted down from forum.json's "gptTimes"."""
    chat = CHATS.setdefault(p.get('toUid', ''), [])
    day = time.strftime('%Y-%m-%d')
    sent = [{'id': str(len(chat) + 1), 'fromUid': p.get('uid', ''), 'message': p.get('message', ''),
             'messageType': '0', 'ymd': day},
            {'id': str(len(chat) + 2), 'fromUid': p.get('toUid', ''), 'messageType': '0', 'ymd': day,
             'message': 'The assistant is not available on this stand-in.'}]
    chat.extend(sent)
    DATA['gptTimes'] = max(DATA['gptTimes'] - 1, 0)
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


ATTACHMENTS = []  # the files uploaded while it runs; an aid is a place in this list, from 1


def upload_file(p, user):
    """Keeps an uploaded picture or video as an attachment; the answer is its aid, as text."""
    ATTACHMENTS.append(p.get('body', ''))
    return str(len(ATTACHMENTS))


def new_thread(p, user):
    """The legacy editor's post (JSON): kept as a thread of its first category with its
    attachments, so that the post's page shows it; a post without a title is refused."""
    if not str(p.get('subject', '')).strip():
        raise ValueError('A post needs a title')
    fid = (p.get('fid') or [''])[0] if isinstance(p.get('fid'), list) else p.get('fid', '')
    tid = max(x['tid'] for x in DATA['posts']) + 1
    DATA['posts'].append({'tid': tid, 'pid': 1, 'fid': str(fid), 'authorId': p.get('uid'), 'author': str(p.get('uid')),
                          'threadType': 1, 'views': 0, 'createTime': int(time.time()), 'subject': p['subject'],
                          'message': p.get('message', ''), 'aids': p.get('aids', []), 'feeds': []})
    return str(tid)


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
    """The activities page's lotteries that start (start, in seconds) between startDate and endDate,
    ten a page (forum.json keeps none)."""
    start = int(p.get('startDate') or 0)
    return {'records': page([x for x in DATA.get('lotteries', []) if start <= x['start'] <= int(p['endDate'])], p)}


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


def signed_in_member(p, user):
    """The member of the account that the account ID's token (accessToken; before it is kept, the app's
    token that loginToApp gave, in Authorization) names before its first dot
    (forum.json's "members" by account; an account not there yet becomes a new member); a visitor is
    refused as not logged in. With a uid, that member (a post's author) instead."""
    if p.get('uid'):
        return member_info(p, user)
    if '.' not in user:
        raise ValueError('not logged in', 10001)
    members = DATA.setdefault('members', {})
    account = user.split('.')[0]
    if account not in members:
        members[account] = {'uid': 600 + len(members), 'username': account, 'level': 1}
    return members[account]


OPERATIONS = {
    '/member/getMemberAssets': assets,
    '/member/getCoinsLog': lambda p, user: {'list': page(DATA['mall']['coinLog'][::-1], p)},
    '/member/exchangeCoin': exchange,
    '/mall/points/selectPage': lambda p, user: {'list': page(DATA['mall']['pointLog'][::-1], {**p, 'page': p.get('pageNum')})},
    # the game centre's lobby: the store's games, a page at a time (forum.json keeps none)
    '/ahaGames/cpk/list': lambda p, user: {'list': page(DATA.get('games', []), p), 'pvpList': []},
    # a tag's games (PagedListActivity, opened by the tag's id), a page at a time
    '/ahaGames/cpk/tag': lambda p, user: {'list': page([g for g in DATA.get('games', []) if p.get('tagId') in map(str, g.get('tags', []))], p)},
    # the game runtime's core, as the store names it (forum.json keeps none: the check fails)
    '/ahaGames/cpk/core-info': lambda p, user: DATA.get('runtimeCore'),
    '/forumPlate/getAppConfigVersion': lambda p, user: DATA['configVersions'],
    '/forumPlate/getAppConfig': lambda p, user: DATA['appConfig'],
    '/forumPlate/getOpenScreen': lambda p, user: DATA['openScreen'],
    '/member/getSite': lambda p, user: DATA['sites'],
    # hosts whose links open in the app's web page, beside its built-in ones (forum.json's list)
    '/forumPlate/appDomainWhitelist': lambda p, user: DATA['domainWhitelist'],
    '/forumPlate/getPlateForyou': posts_of('foryou'),
    '/forumPlate/getPlateFollow': followed,
    '/forumPlate/getPlateCommon': plate,
    '/forumPlate/getBanner': lambda p, user: [b for b in DATA['banners'] if str(b['bannerGroup']) == str(p.get('bannerGroup'))],
    '/forumPlate/getThreadPostFirst': post_detail,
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
    '/member/getUserInfo': member_info,
    '/member/getMemberInfo': signed_in_member,
    # the sign-in: the app's tokens for the member of the account; the sign-out; the member levels
    '/member/loginToApp': lambda p, user: {'tspotToken': user.split('.')[0] + '.tspot', 'mallToken': user.split('.')[0] + '.mall.%d' % signed_in_member(p, user)['uid']},
    '/member/Logout': lambda p, user: signed_in_member({}, user) and None,
    '/mall/userInfo/levelList': lambda p, user: DATA['memberLevels'],
    '/member/getMyFollows': followings,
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
    # The body is "true" for the daily tasks and "false" for the routine ones.
    '/member/getIntegralTask': lambda p, user: [t for t in DATA['sign']['tasks'] if t['daily'] == (p.get('body') == 'true')],
    # a game that the game screen runs, by its id or package (forum.json keeps none: it is not found)
    '/ahaGames/cpk/detail': game_detail,
    # the activity list's threads, all or the member's (no post is an activity)
    '/forumPlate/getActivityThread': lambda p, user: [],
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
    # the forum page's search hint and the mall's search (position 1 both)
    '/search/hot': hot_keywords,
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
        thread = {'id': len(VB['threads']) + 1, 'forumid': p['forumid'], 'title': p['subject'], 'user': me['name']}
        VB['threads'].append(thread)
        VB['posts'].append({'id': len(VB['posts']) + 1, 'threadid': thread['id'], 'user': me['name'], 'text': p['message']})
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
        return {'response': {'prepared': {'userid': str(member['id']), 'username': member['name'],
                                          'usertitle': member['title']}, 'blocks': {}}}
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
    return vb_error('invalid_method')


ADDRESSED = ('getSystemNotice', 'getLevelRule', 'getMemberInfo')


def board_operation(p):
    """One operation of the older screens on a board (fid, or id for a follow); LookupError tells why not."""
    uid = p.get('uid', '')
    op = p.get('op')
    if op == 'getMemberInfo':
        return {'uid': uid, 'newprompt': 0, 'level': '1'}
    if op == 'getSystemNotice':
        return [{'note': n} for n in page(DATA['notices'][::-1], p)]
    if op == 'getLevelRule':
        return DATA['levels']
    if p.get('mod') == 'homePage' or op == 'getActivityThread':
        return home_operation(p)
    if p.get('mod') == 'system':
        return invite_operation(p)
    if p.get('mod') == 'search':
        return search_operation(p)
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


def home_operation(p):
    """The older home's banners (none are kept) and its feed: the picked ("foryou") posts, the latest
    or the most viewed; no post is an activity."""
    op = p.get('op')
    if op == 'getBanner':
        return []
    if op == 'getActivityThread':
        return []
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


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8', 'replace')
        path = urllib.parse.urlsplit(self.path).path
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
        if path in ('/api.php', '/userCenter/api'):
            p = params(self, body)
            with lock:
                out = json.dumps(vb_answer(p) if path == '/api.php' else vb_account(p))
                signature = vb_signature(p, out)
            return self.answer(200, out, signature)
        p = params(self, body)
        # The notices' and levels' screens post mod and op to MOD/OP under the base address.
        if 'op' in p and (path == '/' or path == '/%s/%s' % (p.get('mod'), p['op']) and p['op'] in ADDRESSED):
            with lock:
                try:
                    data = board_operation(params(self, body))
                    answer = {'retcode': 0, 'retmsg': data} if isinstance(data, RetMsg) else {'retcode': 0, 'retmsg': 'ok', 'data': data}
                except LookupError as e:
                    answer = {'retcode': 1, 'retmsg': str(e)}
            return self.answer(200, answer)
        operation = OPERATIONS.get(path) or (read_message if path.startswith('/v1/message/') and path.endswith('/read') else None)
        if operation is None:
            sys.stderr.write('forum stand-in: no operation %s\n' % path)
            return self.answer(404, {'code': 404, 'msg': 'no operation ' + path})
        try:
            with lock:
                data = operation({'body': body.strip(), 'path': path, **params(self, body)}, self.headers.get('accessToken') or self.headers.get('Authorization') or '')
        except LookupError as e:
            return self.answer(200, {'code': 404, 'msg': str(e)})
        except ValueError as refused:
            # A refusal may carry the code the app tells apart (ValueError(text, code)).
            code = refused.args[1] if len(refused.args) > 1 else 1
            return self.answer(200, {'code': code, 'msg': refused.args[0], 'message': refused.args[0]})
        self.answer(200, {'code': 0, 'msg': 'ok', 'data': data, 'timestamp': int(time.time() * 1000)})

    do_GET = do_POST

    def answer(self, status, value, signature=None):
        out = (value if isinstance(value, str) else json.dumps(value)).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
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
