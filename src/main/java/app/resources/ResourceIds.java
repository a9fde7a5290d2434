/*
 * Holds a table of int positions and a table of int arrays that they select from, with no
 * behaviour of its own. A caller picks one of the 71 styleable arrays and reads one entry using
 * one of the 433 attr fields as the index. For example, styleable69[attr44] reads position 74, the
 * last slot of that 75-entry array, and yields 2130970044. Nothing here ties an index field to an
 * array, and no bounds are checked in this class. A value at or past an array's length throws
 * ArrayIndexOutOfBoundsException where the read happens.
 */
package app.resources;

// Styleable attribute indices and the attribute id arrays they index into.
public abstract class ResourceIds {
  /**
   * Each attr value is a zero-based position, and it means something only together with the array
   * it is used on. The same number recurs across many fields (1 appears in attr4, attr17, attr53
   * and others), and it selects a different id in each array.
   */
  public static int attr1 = 10;
  /**
   * These fields are static but not final, so they are not compile-time constants. Other classes
   * read the current value at run time instead of a copy fixed when they were compiled. An
   * assignment to any of them changes what every later lookup sees.
   */
  public static int attr2 = 13;
  /**
   * Index 40 is in range for just two arrays: styleable10, whose 42 entries end at index 41, and
   * styleable69. Used with styleable10, it picks 2130970148.
   */
  public static int attr3 = 40;
  public static int attr4 = 1;
  public static int attr5 = 18;
  public static int attr6 = 2;
  public static int attr7 = 7;
  /**
   * With no initializer, Java sets this to 0, which selects the first element. Every array below
   * has at least one element, so 0 is in range for each of them.
   */
  public static int attr8;
  public static int attr9 = 16;
  /**
   * 70 lies past the end of every array except styleable69, whose indices run from 0 to 74. There,
   * position 70 holds 2130970009.
   */
  public static int attr10 = 70;
  public static int attr11 = 11;
  public static int attr12 = 14;
  public static int attr13 = 41;
  public static int attr14 = 19;
  public static int attr15 = 3;
  public static int attr16 = 8;
  public static int attr17 = 1;
  public static int attr18 = 17;
  public static int attr19 = 71;
  public static int attr20 = 12;
  public static int attr21 = 15;
  public static int attr22 = 21;
  public static int attr23 = 4;
  public static int attr24 = 9;
  public static int attr25 = 2;
  public static int attr26 = 18;
  /**
   * 72 picks 2130970042 from styleable69, while 71 (attr19) picks 2130970010. Adjacent indices
   * need not hold adjacent id values, so an index cannot be derived by arithmetic on ids.
   */
  public static int attr27 = 72;
  public static int attr28 = 13;
  public static int attr29 = 16;
  public static int attr30;
  public static int attr31 = 22;
  public static int attr32 = 6;
  public static int attr33 = 10;
  public static int attr34 = 3;
  public static int attr35 = 19;
  public static int attr36 = 73;
  public static int attr37 = 14;
  public static int attr38 = 17;
  public static int attr39 = 23;
  public static int attr40 = 7;
  public static int attr41 = 11;
  public static int attr42 = 4;
  public static int attr43 = 20;
  /**
   * 74 is the largest index in the class and is exactly the last position of the 75-entry
   * styleable69. Removing any entry from that array would put this index out of range.
   */
  public static int attr44 = 74;
  public static int attr45 = 15;
  public static int attr46 = 18;
  public static int attr47;
  public static int attr48 = 8;
  public static int attr49 = 5;
  public static int attr50 = 21;
  public static int attr51 = 16;
  public static int attr52 = 19;
  public static int attr53 = 1;
  /**
   * Defaults to 0 like attr54 just above, so both read the first element of whatever array each is
   * used with.
   */
  public static int attr54;
  public static int attr55 = 9;
  public static int attr56;
  public static int attr57 = 6;
  public static int attr58 = 22;
  public static int attr59;
  public static int attr60 = 17;
  public static int attr61 = 20;
  public static int attr62;
  public static int attr63 = 1;
  public static int attr64 = 10;
  public static int attr65 = 1;
  public static int attr66 = 9;
  public static int attr67 = 23;
  public static int attr68 = 1;
  public static int attr69 = 18;
  public static int attr70 = 21;
  public static int attr71;
  public static int attr72 = 1;
  public static int attr73 = 2;
  public static int attr74 = 2;
  public static int attr75 = 10;
  public static int attr76 = 24;
  public static int attr77 = 2;
  public static int attr78 = 19;
  public static int attr79 = 22;
  public static int attr80 = 1;
  public static int attr81 = 2;
  public static int attr82 = 3;
  public static int attr83 = 3;
  public static int attr84 = 25;
  public static int attr85 = 20;
  public static int attr86 = 24;
  public static int attr87 = 2;
  public static int attr88 = 4;
  public static int attr89;
  public static int attr90 = 4;
  public static int attr91 = 2;
  public static int attr92 = 26;
  public static int attr93 = 21;
  public static int attr94 = 5;
  public static int attr95 = 1;
  public static int attr96 = 5;
  public static int attr97 = 3;
  public static int attr98 = 27;
  public static int attr99 = 22;
  /**
   * Three fields in a row default to 0. Equal values do not mean they refer to the same id, since
   * each may be paired with a different array.
   */
  public static int attr100;
  public static int attr101;
  public static int attr102;
  public static int attr103 = 2;
  public static int attr104 = 6;
  public static int attr105 = 4;
  public static int attr106 = 28;
  public static int attr107 = 23;
  public static int attr108 = 1;
  public static int attr109 = 1;
  public static int attr110;
  public static int attr111 = 3;
  public static int attr112 = 7;
  public static int attr113 = 5;
  public static int attr114 = 29;
  public static int attr115 = 24;
  public static int attr116;
  public static int attr117 = 2;
  public static int attr118 = 2;
  public static int attr119 = 2;
  public static int attr120 = 8;
  public static int attr121 = 6;
  public static int attr122 = 30;
  public static int attr123 = 25;
  public static int attr124 = 1;
  public static int attr125 = 3;
  public static int attr126 = 3;
  public static int attr127 = 4;
  public static int attr128;
  public static int attr129 = 9;
  public static int attr130 = 31;
  public static int attr131 = 26;
  public static int attr132 = 3;
  public static int attr133 = 4;
  public static int attr134 = 4;
  public static int attr135 = 7;
  public static int attr136 = 1;
  public static int attr137 = 10;
  /**
   * 32 needs an array of at least 33 entries. Only styleable10, styleable15, styleable51,
   * styleable61 and styleable69 are that long.
   */
  public static int attr138 = 32;
  public static int attr139 = 27;
  public static int attr140 = 4;
  public static int attr141 = 5;
  public static int attr142 = 11;
  public static int attr143 = 33;
  public static int attr144 = 5;
  public static int attr145 = 6;
  public static int attr146 = 1;
  public static int attr147;
  public static int attr148 = 12;
  public static int attr149;
  public static int attr150 = 34;
  public static int attr151 = 1;
  public static int attr152 = 6;
  public static int attr153 = 7;
  public static int attr154;
  public static int attr155 = 2;
  public static int attr156 = 1;
  public static int attr157 = 13;
  public static int attr158 = 1;
  public static int attr159 = 35;
  public static int attr160 = 2;
  public static int attr161 = 7;
  public static int attr162 = 8;
  public static int attr163 = 1;
  public static int attr164 = 3;
  public static int attr165 = 14;
  public static int attr166 = 2;
  public static int attr167 = 36;
  public static int attr168 = 3;
  public static int attr169 = 8;
  public static int attr170 = 9;
  public static int attr171 = 2;
  public static int attr172 = 4;
  public static int attr173;
  public static int attr174 = 15;
  public static int attr175 = 3;
  public static int attr176 = 37;
  public static int attr177 = 4;
  public static int attr178 = 9;
  public static int attr179 = 10;
  public static int attr180 = 3;
  public static int attr181 = 5;
  public static int attr182 = 1;
  public static int attr183 = 16;
  public static int attr184 = 4;
  /**
   * 38 is in range for styleable10, styleable61 and styleable69. It is not in range for
   * styleable51, whose 38 entries stop at index 37.
   */
  public static int attr185 = 38;
  public static int attr186 = 5;
  public static int attr187 = 10;
  public static int attr188 = 11;
  public static int attr189 = 4;
  public static int attr190 = 7;
  public static int attr191 = 17;
  public static int attr192 = 5;
  public static int attr193 = 39;
  public static int attr194 = 6;
  public static int attr195 = 11;
  public static int attr196 = 12;
  public static int attr197 = 8;
  public static int attr198 = 18;
  public static int attr199 = 6;
  public static int attr200 = 40;
  public static int attr201 = 7;
  public static int attr202 = 12;
  public static int attr203 = 13;
  public static int attr204 = 9;
  public static int attr205;
  public static int attr206 = 19;
  public static int attr207 = 7;
  public static int attr208 = 41;
  public static int attr209 = 8;
  public static int attr210 = 13;
  public static int attr211 = 14;
  public static int attr212;
  public static int attr213 = 10;
  public static int attr214 = 1;
  public static int attr215 = 20;
  public static int attr216 = 8;
  /**
   * Any value from 42 to 74, like this one, fits no array except styleable69. The next longest
   * array, styleable10, ends at index 41.
   */
  public static int attr217 = 42;
  public static int attr218;
  public static int attr219 = 9;
  public static int attr220 = 14;
  public static int attr221 = 15;
  public static int attr222 = 1;
  public static int attr223 = 2;
  public static int attr224 = 21;
  public static int attr225 = 9;
  public static int attr226 = 43;
  public static int attr227 = 1;
  public static int attr228 = 10;
  public static int attr229 = 15;
  public static int attr230 = 16;
  public static int attr231 = 2;
  public static int attr232;
  public static int attr233 = 3;
  public static int attr234 = 22;
  public static int attr235 = 44;
  public static int attr236 = 2;
  public static int attr237 = 11;
  public static int attr238 = 16;
  public static int attr239 = 17;
  public static int attr240 = 3;
  public static int attr241 = 1;
  public static int attr242 = 4;
  public static int attr243 = 23;
  public static int attr244;
  public static int attr245 = 45;
  public static int attr246 = 3;
  public static int attr247 = 12;
  public static int attr248 = 17;
  public static int attr249 = 18;
  public static int attr250 = 4;
  public static int attr251 = 2;
  public static int attr252 = 46;
  public static int attr253 = 4;
  public static int attr254 = 13;
  public static int attr255 = 18;
  public static int attr256 = 19;
  public static int attr257 = 5;
  public static int attr258 = 3;
  public static int attr259;
  /**
   * 47 can only address styleable69, where it selects 2130969243, the first of a run of five
   * consecutive ids at positions 47 to 51.
   */
  public static int attr260 = 47;
  public static int attr261 = 5;
  public static int attr262 = 14;
  public static int attr263 = 19;
  public static int attr264 = 20;
  public static int attr265 = 6;
  public static int attr266 = 4;
  public static int attr267 = 1;
  public static int attr268 = 48;
  public static int attr269 = 6;
  public static int attr270 = 15;
  public static int attr271 = 20;
  public static int attr272 = 21;
  public static int attr273 = 5;
  public static int attr274 = 2;
  public static int attr275;
  public static int attr276 = 49;
  public static int attr277 = 7;
  public static int attr278 = 21;
  public static int attr279 = 22;
  public static int attr280;
  public static int attr281 = 6;
  public static int attr282;
  public static int attr283 = 50;
  public static int attr284 = 8;
  public static int attr285 = 22;
  public static int attr286 = 23;
  public static int attr287 = 1;
  public static int attr288 = 7;
  public static int attr289;
  public static int attr290 = 51;
  public static int attr291;
  public static int attr292 = 23;
  public static int attr293 = 24;
  public static int attr294 = 2;
  public static int attr295 = 8;
  public static int attr296 = 1;
  public static int attr297;
  public static int attr298 = 52;
  public static int attr299 = 2;
  public static int attr300 = 24;
  public static int attr301 = 25;
  public static int attr302 = 3;
  public static int attr303 = 9;
  public static int attr304 = 2;
  public static int attr305;
  public static int attr306 = 1;
  public static int attr307 = 53;
  public static int attr308;
  public static int attr309 = 25;
  public static int attr310 = 26;
  public static int attr311 = 4;
  public static int attr312 = 2;
  public static int attr313 = 54;
  public static int attr314 = 1;
  public static int attr315;
  public static int attr316 = 26;
  public static int attr317 = 27;
  public static int attr318 = 5;
  public static int attr319;
  public static int attr320;
  public static int attr321 = 3;
  public static int attr322 = 55;
  public static int attr323 = 2;
  public static int attr324 = 1;
  public static int attr325 = 27;
  public static int attr326 = 28;
  public static int attr327 = 6;
  public static int attr328 = 1;
  public static int attr329 = 1;
  public static int attr330 = 4;
  /**
   * 56 addresses styleable69 position 56, holding 2130969664. That is the last of the five ids
   * starting at position 52.
   */
  public static int attr331 = 56;
  public static int attr332 = 2;
  public static int attr333 = 28;
  public static int attr334 = 29;
  public static int attr335 = 7;
  public static int attr336 = 2;
  public static int attr337 = 2;
  public static int attr338;
  public static int attr339 = 5;
  public static int attr340 = 57;
  public static int attr341;
  public static int attr342 = 3;
  public static int attr343 = 29;
  public static int attr344 = 30;
  public static int attr345 = 8;
  public static int attr346 = 3;
  public static int attr347 = 3;
  public static int attr348 = 1;
  public static int attr349 = 6;
  public static int attr350 = 58;
  public static int attr351 = 1;
  public static int attr352 = 4;
  public static int attr353 = 30;
  public static int attr354 = 31;
  public static int attr355 = 9;
  public static int attr356 = 4;
  public static int attr357 = 4;
  public static int attr358 = 2;
  public static int attr359 = 7;
  public static int attr360 = 59;
  public static int attr361 = 2;
  public static int attr362 = 5;
  public static int attr363 = 31;
  public static int attr364 = 32;
  public static int attr365 = 10;
  public static int attr366 = 5;
  public static int attr367 = 3;
  public static int attr368 = 8;
  public static int attr369 = 60;
  public static int attr370 = 3;
  public static int attr371 = 6;
  public static int attr372 = 32;
  public static int attr373 = 11;
  public static int attr374 = 6;
  public static int attr375;
  public static int attr376 = 4;
  public static int attr377 = 9;
  public static int attr378 = 61;
  public static int attr379 = 4;
  public static int attr380 = 7;
  public static int attr381 = 33;
  public static int attr382;
  public static int attr383 = 12;
  public static int attr384 = 7;
  public static int attr385 = 1;
  public static int attr386 = 5;
  public static int attr387 = 10;
  public static int attr388 = 62;
  public static int attr389 = 5;
  public static int attr390 = 8;
  public static int attr391 = 34;
  public static int attr392 = 1;
  public static int attr393 = 13;
  public static int attr394 = 11;
  public static int attr395 = 2;
  public static int attr396 = 6;
  public static int attr397 = 11;
  /**
   * 65 selects 2130970004 from styleable69, the first of seven consecutive ids at positions 65 to
   * 71.
   */
  public static int attr398 = 65;
  public static int attr399 = 6;
  public static int attr400 = 9;
  public static int attr401 = 35;
  public static int attr402 = 14;
  public static int attr403 = 12;
  public static int attr404 = 3;
  public static int attr405 = 7;
  public static int attr406 = 12;
  public static int attr407 = 66;
  public static int attr408 = 7;
  public static int attr409 = 10;
  public static int attr410 = 36;
  public static int attr411 = 15;
  public static int attr412 = 4;
  public static int attr413 = 8;
  public static int attr414 = 13;
  public static int attr415 = 67;
  public static int attr416 = 8;
  public static int attr417 = 11;
  public static int attr418 = 37;
  public static int attr419 = 16;
  public static int attr420;
  public static int attr421 = 5;
  public static int attr422 = 9;
  public static int attr423 = 14;
  public static int attr424 = 68;
  public static int attr425 = 9;
  public static int attr426 = 12;
  /**
   * 39 fits only arrays with at least 40 entries: styleable10, styleable61 and styleable69. In
   * styleable10 it reads 2130969802.
   */
  public static int attr427 = 39;
  public static int attr428;
  public static int attr429 = 17;
  public static int attr430 = 1;
  public static int attr431 = 6;
  public static int attr432 = 15;
  /**
   * 69 reads styleable69 position 69, which holds 2130970008.
   */
  public static int attr433 = 69;

  /**
   * Nine entries, so valid indices are 0 to 8. The three smaller values come first and the rest
   * rise in order. Inserting an element shifts every later element up one place, so each index
   * field pointing past the insertion must grow by one.
   */
  public static int[] styleable1 = {16842964,16843919,16844096,2130969065,2130969100,2130969419,2130969420,2130969421,2130970023};
  /**
   * Each array field refers to a single shared array. Writing an element through any caller
   * changes it for every other reader, and reassigning the field replaces the array for all later
   * lookups.
   */
  public static int[] styleable2 = {2130970014,2130970015,2130970019,2130970020};
  public static int[] styleable3 = {2130969415,2130969416,2130969417};
  /**
   * 28 entries, indices 0 to 27. Index 27 reads 2130970279, and index 26 reads 2130970278.
   */
  public static int[] styleable4 = {2130968647,2130968664,2130968675,2130968676,2130968677,2130968678,2130968679,2130968680,2130968682,2130968683,2130968684,2130968685,2130968686,2130968687,2130968688,2130968689,2130968690,2130968691,2130968692,2130969253,2130969254,2130969338,2130969544,2130969548,2130969633,2130969635,2130970278,2130970279};
  public static int[] styleable5 = {16843065,2130969238,2130969278,2130969281,2130969286,2130969559,2130969797,2130969799,2130970230,2130970233,2130970250,2130970289,2130970295,2130970297,2130970298,2130970299};
  public static int[] styleable6 = {2130968622,2130968673,2130969065,2130969136,2130969137,2130969138,2130969139,2130969140,2130969141,2130969142,2130969242,2130969554,2130969625,2130969649,2130969651,2130969652,2130969729};
  public static int[] styleable7 = {16843072,2130968927,2130969301,2130969773,2130969784};
  /**
   * 25 entries. The pair 2130969773, 2130969784 sits here at positions 22 and 23.
   */
  public static int[] styleable8 = {16843039,16843040,16843840,2130968673,2130968699,2130968700,2130968701,2130968702,2130968703,2130968704,2130968706,2130968707,2130968708,2130968709,2130969214,2130969475,2130969476,2130969477,2130969649,2130969651,2130969652,2130969656,2130969773,2130969784,2130969796};
  public static int[] styleable9 = {2130968773,2130968774,2130968775,2130968776,2130968777,2130968778,2130968779,2130968780,2130968781,2130968782,2130968783};
  /**
   * 42 entries, indices 0 to 41. Only styleable69 is longer. Positions 40 and 41 hold 2130970148
   * and 2130970163. The shared pair 2130969773, 2130969784 sits here at positions 37 and 38.
   */
  public static int[] styleable10 = {16842804,16842901,16842904,16842923,16843039,16843087,16843237,2130968793,2130968794,2130968798,2130968799,2130968802,2130968803,2130968804,2130968806,2130968807,2130968808,2130968809,2130968810,2130968811,2130968812,2130968817,2130968818,2130968819,2130968821,2130968837,2130968838,2130968839,2130968840,2130968841,2130968842,2130968843,2130969085,2130969239,2130969257,2130969262,2130969734,2130969773,2130969784,2130969802,2130970148,2130970163};
  public static int[] styleable11 = {2130968792,2130968813,2130968814,2130968815,2130969770,2130969814,2130969815};
  public static int[] styleable12 = {2130969277,2130969280,2130969282,2130969284,2130969285};
  public static int[] styleable13 = {2130968833,2130968836};
  public static int[] styleable14 = {2130968834,2130969516,2130969771};
  /**
   * 33 entries, indices 0 to 32. This is the shortest array that index 32 still fits.
   */
  public static int[] styleable15 = {2130968849,2130968850,2130968851,2130968852,2130968853,2130968854,2130968968,2130969111,2130969112,2130969113,2130969114,2130969115,2130969116,2130969117,2130969118,2130969119,2130969120,2130969121,2130969135,2130969207,2130969547,2130969757,2130969759,2130970024,2130970036,2130970038,2130970198,2130970200,2130970201,2130970208,2130970209,2130970212,2130970216};
  public static int[] styleable16 = {2130969353,2130969354};
  public static int[] styleable17 = {2130968673,2130969649,2130969656};
  public static int[] styleable18 = {2130968848,2130969065,2130969125,2130969126,2130969239,2130969802,2130969806};
  public static int[] styleable19 = {2130968697,2130968698};
  /**
   * 17 entries, indices 0 to 16. Its leading small value is followed by sixteen larger ones in
   * ascending order.
   */
  public static int[] styleable20 = {16842766,2130968673,2130968674,2130968715,2130969065,2130969085,2130969143,2130969144,2130969239,2130969255,2130969546,2130969700,2130969734,2130969773,2130969784,2130969802,2130970273};
  /**
   * A single entry, so only index 0 is valid. That is also the value any unset attr field holds.
   * The same id is the first element of styleable19.
   */
  public static int[] styleable21 = {2130968697};
  public static int[] styleable22 = {2130968673,2130969473,2130969475,2130969476,2130969477};
  public static int[] styleable23 = {2130969250,2130969424};
  public static int[] styleable24 = {16843017,16843264,2130969209};
  public static int[] styleable25 = {2130969473,2130969475,2130969476,2130969477,2130969649,2130969651,2130969652,2130969654,2130969656};
  public static int[] styleable26 = {2130969276,2130969283,2130970246,2130970248,2130970249};
  public static int[] styleable27 = {2130968935,2130968936,2130968951,2130969281,2130969285};
  public static int[] styleable28 = {2130968666,2130968667,2130968668,2130968669,2130968673};
  public static int[] styleable29 = {2130969485,2130969486,2130969487,2130969488,2130969489,2130969490};
  public static int[] styleable30 = {16843296,16843916,2130969056,2130969809,2130969810,2130969811,2130969812};
  /**
   * 24 entries, indices 0 to 23. The seven smaller values take positions 0 to 6, so the first
   * larger id is at position 7.
   */
  public static int[] styleable31 = {16842964,16843014,16843191,16843192,16843193,16843194,16843237,2130968673,2130968674,2130968978,2130969065,2130969256,2130969258,2130969260,2130969261,2130969263,2130969264,2130969643,2130969734,2130969773,2130969784,2130970027,2130970028,2130970214};
  public static int[] styleable32 = {16842766,16843027,2130968748,2130969288,2130969773,2130969784};
  public static int[] styleable33 = {16842766,16843027,2130968791,2130969288,2130969770,2130969773,2130969784,2130969815};
  public static int[] styleable34 = {16843277,2130968673,2130969010,2130969011,2130969012,2130969013,2130969631,2130969716,2130970316,2130970317,2130970318};
  public static int[] styleable35 = {16843191,16843192,16843193,16843194,2130969298,2130969312,2130969313,2130969320,2130969321,2130969326};
  public static int[] styleable36 = {16843237,2130968768,2130968793,2130968795,2130968796,2130968797,2130968798,2130969734,2130969773,2130969784,2130970016,2130970027,2130970028};
  public static int[] styleable37 = {16843015,2130968740,2130968742,2130968744,2130968745,2130968752,2130968784,2130968800,2130969088,2130969095,2130970275};
  public static int[] styleable38 = {2130970017,2130970018};
  public static int[] styleable39 = {2130969028,2130969030,2130969031,2130969033,2130969340};
  public static int[] styleable40 = {2130968752,2130970275};
  /**
   * This two-element pair also appears near the end of many other arrays. Its position differs in
   * each, for example 22 and 23 in styleable8 but 63 and 64 in styleable69.
   */
  public static int[] styleable41 = {2130969773,2130969784};
  public static int[] styleable42 = {2130969007,2130970026};
  public static int[] styleable43 = {2130970173,2130970174,2130970175,2130970176,2130970235,2130970236,2130970237};
  public static int[] styleable44 = {16843958,16844144,16844159,2130969205,2130969423};
  public static int[] styleable45 = {16842804,16844159,2130969423};
  public static int[] styleable46 = {2130968673,2130968835,2130969329};
  public static int[] styleable47 = {2130969444,2130969446,2130969625,2130970037,2130970199};
  public static int[] styleable48 = {16843093,16843097,16843173,2130969101,2130969102,2130969103,2130969104,2130969105,2130969108,2130969122,2130969474,2130969773};
  /**
   * 24 entries, indices 0 to 23. Index 23 reads 2130969553.
   */
  public static int[] styleable49 = {2130968615,2130968673,2130969065,2130969251,2130969252,2130969259,2130969296,2130969297,2130969299,2130969302,2130969304,2130969305,2130969309,2130969310,2130969311,2130969323,2130969324,2130969325,2130969326,2130969333,2130969334,2130969337,2130969551,2130969553};
  public static int[] styleable50 = {2130968847,2130968960,2130969100,2130969107,2130969109,2130969110,2130969231,2130969232,2130969307,2130969319,2130969555,2130969649,2130969654,2130969656,2130969760,2130969773,2130969784,2130970034};
  /**
   * 38 entries, indices 0 to 37. Index 37 reads 2130970225, so 38 and above are out of range here.
   */
  public static int[] styleable51 = {16842931,16842964,16842973,16843039,2130968718,2130969030,2130969031,2130969054,2130969065,2130969082,2130969231,2130969297,2130969300,2130969303,2130969304,2130969305,2130969306,2130969311,2130969312,2130969313,2130969314,2130969315,2130969316,2130969317,2130969318,2130969322,2130969324,2130969326,2130969327,2130969553,2130969773,2130969784,2130970011,2130970030,2130970031,2130970032,2130970033,2130970225};
  /**
   * One entry, so index 0 is the only valid position.
   */
  public static int[] styleable52 = {2130969516};
  public static int[] styleable53 = {2130969560,2130970277};
  public static int[] styleable54 = {2130969289};
  public static int[] styleable55 = {2130968705};
  public static int[] styleable56 = {16842804,16843039,16843087,16843088,2130968673,2130969015,2130969017,2130969065,2130969208,2130969240,2130969419,2130969420,2130969625,2130970027,2130970028,2130970145,2130970197};
  /**
   * 29 entries, indices 0 to 28. The seven smaller values fill positions 0 to 6.
   */
  public static int[] styleable57 = {16842804,16842970,16843039,16843087,16843088,16843296,16843364,2130968634,2130968635,2130968650,2130968662,2130968673,2130968837,2130968926,2130969016,2130969215,2130969231,2130969240,2130969265,2130969346,2130969712,2130969713,2130969761,2130969762,2130969763,2130970035,2130970045,2130970274,2130970287};
  public static int[] styleable58 = {2130968973,2130968974,2130968975,2130968976,2130968977,2130968979,2130968980,2130968981,2130968982,2130968983};
  public static int[] styleable59 = {2130968961,2130968962,2130968963,2130968964,2130968965,2130968966,2130968967,2130969773,2130969784,2130970027,2130970028};
  public static int[] styleable60 = {16843039,16843040,16843840,2130968673,2130968699,2130968972,2130969773,2130969784};
  /**
   * 41 entries, indices 0 to 40. This makes it the third longest array, after styleable69 and
   * styleable10.
   */
  public static int[] styleable61 = {16842766,16842788,16842948,16843078,16843486,16843487,2130968785,2130969229,2130969230,2130969332,2130969335,2130969561,2130970170,2130970171,2130970172,2130970177,2130970178,2130970179,2130970183,2130970184,2130970185,2130970186,2130970187,2130970191,2130970192,2130970193,2130970194,2130970230,2130970231,2130970232,2130970234,2130970238,2130970239,2130970240,2130970241,2130970242,2130970243,2130970244,2130970245,2130970247,2130970249};
  public static int[] styleable62 = {2130969818,2130969819,2130969820};
  public static int[] styleable63 = {16843039,2130968613,2130968638,2130968670,2130968673,2130968674,2130969065,2130969542,2130969773,2130969784};
  public static int[] styleable64 = {2130970300};
  public static int[] styleable65 = {2130970275};
  /**
   * Three entries, all from the smaller range of values, so indices 0 to 2 all read ids below the
   * larger range.
   */
  public static int[] styleable66 = {16842754,16842994,16843087};
  /**
   * 27 entries over a run with two gaps: 2130970074 and 2130970077 do not appear. So index 22
   * reads 2130970075, not 2130970074, and indices past each gap are offset from a plain count.
   */
  public static int[] styleable67 = {2130970052,2130970053,2130970054,2130970055,2130970056,2130970057,2130970058,2130970059,2130970060,2130970061,2130970062,2130970063,2130970064,2130970065,2130970066,2130970067,2130970068,2130970069,2130970070,2130970071,2130970072,2130970073,2130970075,2130970076,2130970078,2130970079,2130970080};
  public static int[] styleable68 = {2130970153};
  /**
   * 75 entries, indices 0 to 74. This is the only array that the index values 42 to 74 fit. Trace
   * for attr10 = 70: positions 65 to 71 hold 2130970004 to 2130970010, so index 70 gives
   * 2130970009.
   */
  public static int[] styleable69 = {16842766,16842906,16843039,16843071,16843088,16843095,16843098,2130968723,2130968724,2130968725,2130968726,2130968727,2130968728,2130968729,2130968730,2130968731,2130968732,2130968733,2130968984,2130968985,2130968986,2130968987,2130968988,2130968989,2130968993,2130968994,2130969074,2130969075,2130969076,2130969077,2130969078,2130969079,2130969080,2130969081,2130969089,2130969090,2130969091,2130969092,2130969093,2130969094,2130969096,2130969097,2130969106,2130969234,2130969235,2130969236,2130969237,2130969243,2130969244,2130969245,2130969246,2130969247,2130969660,2130969661,2130969662,2130969663,2130969664,2130969680,2130969681,2130969682,2130969695,2130969696,2130969697,2130969773,2130969784,2130970004,2130970005,2130970006,2130970007,2130970008,2130970009,2130970010,2130970042,2130970043,2130970044};
  public static int[] styleable70 = {16842804,2130969083,2130969084};
  /**
   * Nine entries, indices 0 to 8. The seven smaller values fill positions 0 to 6, and 2130968673
   * and 2130969801 take positions 7 and 8.
   */
  public static int[] styleable71 = {16842804,16842904,16842965,16842998,16843071,16843072,16843087,2130968673,2130969801};
}
