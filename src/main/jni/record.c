/* Record (qipu) tree and its cursor.
 * File format: one move a line, "x y [label]" (1-based), indented by one space per depth;
 * a line's parent is the nearest line above it indented one space less. The first line is the
 * record's first stone. Lines that do not start with two numbers are skipped. */
#include <stddef.h>
#include "engine.h"

#define RMAX 2048
#define LMAX 16

static struct {
	int x, y, parent, child, next;
	char label[LMAX];
} rn[RMAX];
static int rcount, rcur, roff; /* nodes, cursor, moves played off the record */

/* reads a number at buf[*i] after spaces on the same line; 0 when there is none */
static int num(const char *buf, int len, int *i)
{
	int v = 0;
	while (*i < len && buf[*i] == ' ')
		(*i)++;
	while (*i < len && buf[*i] >= '0' && buf[*i] <= '9')
		v = v * 10 + buf[(*i)++] - '0';
	return v;
}

int rec_load(const char *buf, int len)
{
	int stack[64], depth, i = 0, n, x, y, last;
	rcount = 0;
	for (n = 0; n < 64; n++)
		stack[n] = -1;
	while (i < len && rcount < RMAX) {
		for (depth = 0; i < len && buf[i] == ' '; i++)
			depth++;
		x = num(buf, len, &i);
		y = num(buf, len, &i);
		if (x >= 1 && x <= BN && y >= 1 && y <= BN && depth < 63
				&& (depth ? stack[depth - 1] >= 0 : !rcount)) {
			rn[rcount].x = x;
			rn[rcount].y = y;
			rn[rcount].child = rn[rcount].next = -1;
			rn[rcount].parent = depth ? stack[depth - 1] : -1;
			while (i < len && buf[i] == ' ')
				i++;
			for (n = 0; i < len && buf[i] > ' ' && n < LMAX - 1; i++)
				rn[rcount].label[n++] = buf[i];
			rn[rcount].label[n] = 0;
			if (depth) { /* append as the last child */
				last = rn[stack[depth - 1]].child;
				if (last < 0)
					rn[stack[depth - 1]].child = rcount;
				else {
					while (rn[last].next >= 0)
						last = rn[last].next;
					rn[last].next = rcount;
				}
			}
			stack[depth] = rcount++;
			stack[depth + 1] = -1;
		}
		while (i < len && buf[i] != '\n')
			i++;
		i++;
	}
	rec_reset();
	return rcount;
}

void rec_reset(void)
{
	rcur = 0;
	roff = 0;
}

void rec_first(int *x, int *y)
{
	*x = rcount ? rn[0].x : 8;
	*y = rcount ? rn[0].y : 8;
}

void rec_forward(int x, int y)
{
	int c;
	if (!rcount || roff) {
		roff++;
		return;
	}
	for (c = rn[rcur].child; c >= 0; c = rn[c].next)
		if (rn[c].x == x && rn[c].y == y) {
			rcur = c;
			return;
		}
	roff = 1;
}

void rec_back(void)
{
	if (roff)
		roff--;
	else if (rcount && rn[rcur].parent >= 0)
		rcur = rn[rcur].parent;
}

int rec_next(int *xy, const char **labels, int max)
{
	int c, n = 0;
	if (!rcount || roff)
		return 0;
	for (c = rn[rcur].child; c >= 0 && n < max; c = rn[c].next, n++) {
		xy[2 * n] = rn[c].x;
		xy[2 * n + 1] = rn[c].y;
		labels[n] = rn[c].label[0] ? rn[c].label : NULL;
	}
	return n;
}
