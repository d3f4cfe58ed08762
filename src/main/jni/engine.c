/* Game engine: board, renju forbidden points, VCF search and move choice. */
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include "engine.h"

#define W (BN + 10) /* board with a border of 5 on each side */
#define POS(x, y) (((y) + 5) * W + (x) + 5)
#define EMPTY 0
#define BLACK 1
#define WHITE 2
#define EDGE 3
/* black plays by the renju rule (exact five, forbidden points) */
#define EX(c) (rule == 2 && (c) == BLACK)
#define HBITS 18

/* what one line through a point gives the side that plays there */
enum { T_NONE, T_TWO, T_OPEN2, T_THREE, T_OPEN3, T_FOUR, T_OPEN4, T_DFOUR, T_FIVE, T_OVER };

static unsigned char bd[W * W];
static int st[BN * BN], ns; /* stones in the order played, search moves on top */
static unsigned char stc[BN * BN];
static int level = 1, rule = 1, ready;
static const int dirs[4] = { 1, W, W + 1, W - 1 };
static const unsigned char cmap[3][4] = { { 0 }, { 0, 1, 2, 2 }, { 0, 2, 1, 2 } };
static int pow3[10];
/* line type by the ten cells around the point (0 empty, 1 own, 2 blocked), [exact five] */
static unsigned char tab[2][59049];
static uint64_t zob[3][W * W], key;
static struct { uint64_t k; int depth, gen; } htab[1 << HBITS];
static int hgen, stamp[W * W], sgen, vroot, troot;
static long vnodes, vlimit, tnodes, tlimit;

/* per level: own VCF depth and nodes, depth and nodes of the opponent's VCF to defend, moves tried */
static const int vcfd[7] = { 0, 0, 0, 4, 8, 12, 12 };
static const long vcfn[7] = { 0, 0, 0, 20000, 60000, 150000, 200000 };
static const int defd[7] = { 0, 0, 0, 0, 4, 8, 12 };
static const long defn[7] = { 0, 0, 0, 0, 5000, 15000, 20000 };
static const int defk[7] = { 0, 0, 0, 0, 6, 8, 12 };
/* own threats of threes (depth, work), and whether the opponent's are looked at (>1) */
static const int vctd[7] = { 0, 0, 0, 0, 0, 1, 2 };
static const long tlim[7] = { 0, 0, 0, 0, 0, 100000, 150000 };

static int classify(int code, int ex);

static void run_bounds(const int *L, int *lo, int *hi)
{
	int a = 5, b = 5;
	while (a > 0 && L[a - 1] == 1) a--;
	while (b < 10 && L[b + 1] == 1) b++;
	*lo = a;
	*hi = b;
}

/* L[5] is the stone just played; code encodes the other ten cells */
static int classify_line(int *L, int code, int ex)
{
	int lo, hi, q, n = 0, fp[10], best = T_NONE;
	run_bounds(L, &lo, &hi);
	if (hi - lo + 1 >= 5)
		return (ex && hi - lo + 1 > 5) ? T_OVER : T_FIVE;
	for (q = 1; q <= 9; q++) {
		if (q == 5 || L[q])
			continue;
		L[q] = 1;
		run_bounds(L, &lo, &hi);
		L[q] = 0;
		if (q >= lo && q <= hi && (ex ? hi - lo == 4 : hi - lo >= 4))
			fp[n++] = q;
	}
	if (n == 1)
		return T_FOUR;
	if (n >= 2)
		return (n == 2 && fp[1] - fp[0] == 5) ? T_OPEN4 : T_DFOUR;
	/* no five point: rank by what one more stone on the line makes */
	for (q = 1; q <= 9; q++) {
		int t, m;
		if (q == 5 || L[q])
			continue;
		t = classify(code + pow3[q < 5 ? q : q - 1], ex);
		m = t == T_OPEN4 ? T_OPEN3 : (t == T_FOUR || t == T_DFOUR) ? T_THREE
			: t == T_OPEN3 ? T_OPEN2 : t == T_THREE ? T_TWO : T_NONE;
		if (m > best)
			best = m;
	}
	return best;
}

static int classify(int code, int ex)
{
	int L[11], i, c = code;
	if (tab[ex][code] != 0xFF)
		return tab[ex][code];
	for (i = 0; i < 11; i++) {
		if (i == 5) {
			L[i] = 1;
			continue;
		}
		L[i] = c % 3;
		c /= 3;
	}
	return tab[ex][code] = classify_line(L, code, ex);
}

static void setup(void)
{
	int i, j;
	uint64_t r = 0x9E3779B97F4A7C15ULL;
	if (ready)
		return;
	for (i = 0, j = 1; i < 10; i++, j *= 3)
		pow3[i] = j;
	memset(tab, 0xFF, sizeof tab);
	for (i = 0; i < 59049; i++) {
		classify(i, 0);
		classify(i, 1);
	}
	for (i = 0; i < 3; i++)
		for (j = 0; j < W * W; j++) {
			r ^= r << 13;
			r ^= r >> 7;
			r ^= r << 17;
			zob[i][j] = r;
		}
	for (i = 0; i < W * W; i++)
		bd[i] = EDGE;
	for (i = 0; i < BN; i++)
		for (j = 0; j < BN; j++)
			bd[POS(i, j)] = EMPTY;
	ready = 1;
}

static int code_at(int p, int d, int c)
{
	const unsigned char *m = cmap[c];
	int code = 0, i, s = p - 5 * d;
	for (i = 0; i < 5; i++, s += d)
		code += pow3[i] * m[bd[s]];
	for (s += d; i < 10; i++, s += d)
		code += pow3[i] * m[bd[s]];
	return code;
}

static int ltype(int p, int d, int c)
{
	return tab[EX(c)][code_at(p, d, c)];
}

static void push(int p, int c)
{
	bd[p] = c;
	key ^= zob[c][p];
	st[ns] = p;
	stc[ns++] = c;
}

static void pop(void)
{
	ns--;
	bd[st[ns]] = EMPTY;
	key ^= zob[stc[ns]][st[ns]];
}

static int forbidden(int p, int depth);

/* a three is real when a point making its straight four is not forbidden itself */
static int real_three(int p, int d, int depth)
{
	int k, q, t;
	for (k = -4; k <= 4; k++) {
		q = p + k * d;
		if (!k || bd[q] != EMPTY)
			continue;
		bd[q] = BLACK;
		t = tab[1][code_at(p, d, BLACK)];
		bd[q] = EMPTY;
		if (t == T_OPEN4 && (depth >= 3 || !forbidden(q, depth + 1)))
			return 1;
	}
	return 0;
}

/* renju: empty p is forbidden to black (overline, double four, double three, unless five) */
static int forbidden(int p, int depth)
{
	int t[4], d, fours = 0, threes = 0;
	for (d = 0; d < 4; d++) {
		t[d] = tab[1][code_at(p, dirs[d], BLACK)];
		if (t[d] == T_FIVE)
			return 0;
	}
	for (d = 0; d < 4; d++) {
		if (t[d] == T_OVER)
			return 1;
		fours += t[d] == T_DFOUR ? 2 : (t[d] == T_FOUR || t[d] == T_OPEN4);
		threes += t[d] == T_OPEN3;
	}
	if (fours >= 2)
		return 1;
	if (threes < 2)
		return 0;
	bd[p] = BLACK;
	for (d = 0, threes = 0; d < 4; d++)
		if (t[d] == T_OPEN3 && real_three(p, dirs[d], depth))
			threes++;
	bd[p] = EMPTY;
	return threes >= 2;
}

/* the points where c makes five with the stone at p */
static int five_points(int p, int c, int *out)
{
	int d, k, q, t, n = 0, ex = EX(c);
	for (d = 0; d < 4; d++) {
		t = tab[ex][code_at(p, dirs[d], c)];
		if (t < T_FOUR || t > T_DFOUR)
			continue;
		for (k = -4; k <= 4; k++) {
			q = p + k * dirs[d];
			if (!k || bd[q] != EMPTY)
				continue;
			bd[q] = c;
			if (tab[ex][code_at(p, dirs[d], c)] == T_FIVE)
				out[n++] = q;
			bd[q] = EMPTY;
		}
	}
	return n;
}

/* every empty point where c makes five */
static int all_fives(int c, int *out)
{
	int x, y, d, p, n = 0;
	for (y = 0; y < BN; y++)
		for (x = 0; x < BN; x++) {
			p = POS(x, y);
			if (bd[p] != EMPTY)
				continue;
			for (d = 0; d < 4; d++)
				if (ltype(p, dirs[d], c) == T_FIVE) {
					out[n++] = p;
					break;
				}
		}
	return n;
}

/* weight of the four lines through a point */
static int shape(const int *t)
{
	int d, n4 = 0, n4o = 0, n3o = 0, n3 = 0, n2o = 0, n2 = 0;
	for (d = 0; d < 4; d++)
		switch (t[d]) {
		case T_FIVE: return 1000000;
		case T_OPEN4: case T_DFOUR: n4o++; break;
		case T_FOUR: n4++; break;
		case T_OPEN3: n3o++; break;
		case T_THREE: n3++; break;
		case T_OPEN2: n2o++; break;
		case T_TWO: n2++; break;
		}
	if (n4o || n4 >= 2)
		return 100000;
	if (n4 && n3o)
		return 50000;
	if (n3o >= 2)
		return 20000;
	return n4 * 2500 + n3o * 2000 + n3 * 300 + n2o * 250 + n2 * 60;
}

static int pshape(int p, int c)
{
	int t[4], d;
	for (d = 0; d < 4; d++)
		t[d] = ltype(p, dirs[d], c);
	return shape(t);
}

/* the empty points where c makes a line of type lo..T_DFOUR, best first */
static int gen_moves(int c, int lo, int *mv, int max)
{
	int i, j, d, k, p, t, n = 0, sc[64];
	sgen++;
	for (i = 0; i < ns; i++) {
		if (stc[i] != c)
			continue;
		for (d = 0; d < 4; d++)
			for (k = -4; k <= 4; k++) {
				p = st[i] + k * dirs[d];
				if (!k || bd[p] != EMPTY || stamp[p] == sgen)
					continue;
				t = ltype(p, dirs[d], c);
				if (t < lo || t > T_DFOUR)
					continue;
				stamp[p] = sgen;
				t = pshape(p, c);
				if (n == max && sc[n - 1] >= t)
					continue;
				for (j = n < max ? n++ : n - 1; j > 0 && sc[j - 1] < t; j--) {
					sc[j] = sc[j - 1];
					mv[j] = mv[j - 1];
				}
				sc[j] = t;
				mv[j] = p;
			}
	}
	return n;
}

/* c to move wins by continuous fours within depth own moves; forced: the point c must block */
static int vcf(int c, int depth, int forced, int ply)
{
	int mv[64], fp[16], dp[16], n, i, m, q, nf, nd, ok, o = 3 - c;
	uint64_t hk = key ^ (uint64_t)c;
	unsigned h = (unsigned)(hk & ((1 << HBITS) - 1));
	if (depth <= 0 || ++vnodes > vlimit)
		return 0;
	tnodes++;
	if (htab[h].gen == hgen && htab[h].k == hk && htab[h].depth >= depth)
		return 0;
	if (forced >= 0) {
		mv[0] = forced;
		n = 1;
	} else
		n = gen_moves(c, T_FOUR, mv, 64);
	for (i = 0; i < n; i++) {
		m = mv[i];
		if (EX(c) && forbidden(m, 0))
			continue;
		push(m, c);
		nf = five_points(m, c, fp);
		ok = nf >= 2;
		if (nf == 1) {
			q = fp[0];
			if (EX(o) && forbidden(q, 0))
				ok = 1;
			else {
				push(q, o);
				nd = five_points(q, o, dp);
				if (nd < 2)
					ok = vcf(c, depth - 1, nd ? dp[0] : -1, ply + 1);
				pop();
			}
		}
		pop();
		if (ok) {
			if (!ply)
				vroot = m;
			return 1;
		}
	}
	if (vnodes <= vlimit) { /* a search cut by its budget proves nothing */
		htab[h].k = hk;
		htab[h].depth = depth;
		htab[h].gen = hgen;
	}
	return 0;
}

/* c to move: a win by fours within maxd own moves; its first move in *move */
static int has_vcf(int c, int maxd, long limit, int *move)
{
	int fp[BN * BN], n, d, forced = -1;
	if (all_fives(c, fp)) {
		*move = fp[0];
		return 1;
	}
	n = all_fives(3 - c, fp);
	if (n >= 2)
		return 0;
	if (n == 1)
		forced = fp[0];
	vnodes = 0;
	vlimit = limit;
	for (d = 1; d <= maxd && vnodes <= limit; d++)
		if (vcf(c, d, forced, 0)) {
			*move = vroot;
			return 1;
		}
	return 0;
}

/* does c's stone at t still threaten an open four or five */
static int threat_at(int t, int c)
{
	int d;
	for (d = 0; d < 4; d++)
		if (ltype(t, dirs[d], c) >= T_OPEN3)
			return 1;
	return 0;
}

static int vct(int c, int depth, int ply);

/* c just made the threat t: c still wins whatever the opponent answers (cf: counter fours looked at) */
static int vct_def(int c, int t, int depth, int cf)
{
	int fp[16], mv[64], d, k, q, n, i, ok = 1, o = 3 - c;
	n = five_points(t, c, fp);
	if (n >= 2)
		return 1;
	if (n == 1) {
		if (EX(o) && forbidden(fp[0], 0))
			return 1;
		push(fp[0], o);
		ok = !five_points(fp[0], o, mv) && vct(c, depth - 1, 1);
		pop();
		return ok;
	}
	if (!threat_at(t, c) || !cf)
		return 0;
	/* the points on the threat's lines that take it away */
	for (d = 0; d < 4 && ok; d++)
		for (k = -4; k <= 4 && ok; k++) {
			q = t + k * dirs[d];
			if (!k || bd[q] != EMPTY || (EX(o) && forbidden(q, 0)))
				continue;
			push(q, o);
			if (!threat_at(t, c))
				ok = !five_points(q, o, fp) && vct(c, depth - 1, 1);
			pop();
		}
	/* the opponent's fours, each answered before the threat stands again */
	n = ok ? gen_moves(o, T_FOUR, mv, 16) : 0;
	for (i = 0; i < n && ok; i++) {
		if (EX(o) && forbidden(mv[i], 0))
			continue;
		push(mv[i], o);
		k = five_points(mv[i], o, fp);
		if (k >= 2 || (k == 1 && EX(c) && forbidden(fp[0], 0)))
			ok = 0;
		else if (k == 1) {
			push(fp[0], c);
			ok = vct_def(c, t, depth, cf - 1);
			pop();
		}
		pop();
	}
	return ok;
}

/* c to move wins by threes and fours, at most depth threes; its first move in troot */
static int vct(int c, int depth, int ply)
{
	int mv[16], fp[BN * BN], n, i, m;
	if (tnodes > tlimit)
		return 0;
	if (has_vcf(c, 8, 2000, &m)) {
		if (!ply)
			troot = m;
		return 1;
	}
	if (!depth)
		return 0;
	n = all_fives(3 - c, fp);
	if (n >= 2)
		return 0;
	if (n == 1)
		mv[0] = fp[0];
	else
		n = gen_moves(c, T_OPEN3, mv, 12);
	for (i = 0; i < n; i++) {
		m = mv[i];
		if (EX(c) && forbidden(m, 0))
			continue;
		push(m, c);
		tnodes++;
		if (vct_def(c, m, depth, 3)) {
			pop();
			if (!ply)
				troot = m;
			return 1;
		}
		pop();
	}
	return 0;
}

/* the opponent o, to move, wins by force as far as this level looks */
static int opp_wins(int o)
{
	int mv;
	if (has_vcf(o, defd[level], defn[level], &mv))
		return 1;
	tnodes = 0;
	tlimit = defn[level];
	return vctd[level] > 1 && vct(o, 1, 1);
}

/* c to move: the point it plays, or -1 when the board is full */
static int choose(int c)
{
	static int cand[BN * BN], cs[BN * BN], fp[BN * BN];
	int o = 3 - c, n, i, j, k, p, x, y, s, mv, nc = 0;
	if (!ns)
		return POS(7, 7);
	if (all_fives(c, fp))
		return fp[0];
	n = all_fives(o, fp);
	for (i = 0; i < n; i++)
		if (!EX(c) || !forbidden(fp[i], 0))
			return fp[i];
	hgen++;
	if (vcfd[level] && has_vcf(c, vcfd[level], vcfn[level], &mv))
		return mv;
	k = defd[level] && has_vcf(o, defd[level], defn[level], &mv);
	tnodes = 0;
	tlimit = tlim[level];
	if (!k && vctd[level] && vct(c, vctd[level], 0))
		return troot;
	/* score the free points near the stones */
	sgen++;
	for (i = 0; i < ns; i++)
		for (y = -2; y <= 2; y++)
			for (x = -2; x <= 2; x++) {
				p = st[i] + y * W + x;
				if (bd[p] != EMPTY || stamp[p] == sgen)
					continue;
				stamp[p] = sgen;
				if (EX(c) && forbidden(p, 0))
					continue;
				s = pshape(p, c) * 5;
				if (level >= 2 && !(EX(o) && forbidden(p, 0)))
					s += pshape(p, o) * 4;
				s += 14 - abs(p % W - 12) - abs(p / W - 12);
				for (j = nc++; j > 0 && cs[j - 1] < s; j--) {
					cs[j] = cs[j - 1];
					cand[j] = cand[j - 1];
				}
				cs[j] = s;
				cand[j] = p;
			}
	if (!nc) /* nothing near the stones is playable: the first free legal point */
		for (p = 0; p < W * W; p++)
			if (bd[p] == EMPTY && !(EX(c) && forbidden(p, 0)))
				return p;
	if (!nc)
		return -1;
	/* when the opponent threatens a forced win, take the best move that stops it */
	if (defd[level] && (k || opp_wins(o))) {
		for (i = 0; i < nc && i < defk[level]; i++) {
			push(cand[i], c);
			k = opp_wins(o);
			pop();
			if (!k)
				return cand[i];
		}
	}
	return cand[0];
}

void eng_reset(void)
{
	setup();
	while (ns)
		pop();
	key = 0;
}

void eng_level(int lv)
{
	level = lv < 1 ? 1 : lv > 6 ? 6 : lv;
}

int eng_put(int x, int y)
{
	setup();
	if (x < 0 || y < 0 || x >= BN || y >= BN || bd[POS(x, y)] != EMPTY)
		return 0;
	push(POS(x, y), ns % 2 ? WHITE : BLACK);
	return 1;
}

void eng_undo(int n)
{
	while (n-- > 0 && ns)
		pop();
}

int eng_choose(int r, int *x, int *y)
{
	int p;
	setup();
	rule = r;
	p = choose(ns % 2 ? WHITE : BLACK);
	if (p < 0)
		return 0;
	*x = p % W - 5;
	*y = p / W - 5;
	return 1;
}

int eng_forbidden(int *xy)
{
	int x, y, n = 0;
	setup();
	for (y = 0; y < BN; y++)
		for (x = 0; x < BN; x++)
			if (bd[POS(x, y)] == EMPTY && forbidden(POS(x, y), 0)) {
				xy[n++] = x;
				xy[n++] = y;
			}
	return n / 2;
}
