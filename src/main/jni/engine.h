/* Five-in-a-row engine and record tree, used by the JNI wrappers. */
#ifndef WUZIQI_ENGINE_H
#define WUZIQI_ENGINE_H

#define BN 15

/* engine.c: coordinates are 0-based */
void eng_reset(void);
void eng_level(int level);
int eng_put(int x, int y);
void eng_undo(int n);
int eng_choose(int rule, int *x, int *y);
int eng_forbidden(int *xy);

/* record.c: coordinates are 1-based */
int rec_load(const char *buf, int len);
void rec_reset(void);
void rec_first(int *x, int *y);
void rec_forward(int x, int y);
void rec_back(void);
int rec_next(int *xy, const char **labels, int max);

#endif
