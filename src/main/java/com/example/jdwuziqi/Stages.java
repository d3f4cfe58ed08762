/*
 * Builds the starting board for a game or stage puzzle and scores a finished puzzle. getAStag
 * reads a stage's letter string from the group table and lays it out on a new 15 x 15 array.
 * evaluate turns the number of moves a win took into one to three stars. Both take the same item
 * number, so the group that set up a board is the one that scores it. No state is kept between
 * calls.
 */
package com.example.jdwuziqi;

/**
 * Start positions of the games and the stars of the stage puzzles. Item 0 holds the empty board
 * (stage 0) and the board with a computer stone on the centre (stage 1, mode 1 with the human
 * second). Items 1..8 are the stage groups s1..s8, stages 2..25 each: the human plays black and
 * wins by continuous fours, the shortest win of group g taking g + 1 black moves.
 */
public class Stages {

	/**
	 * GROUPS[item - 1][stage - 2]: two letters a..o a stone, column then row. The first half of a
	 * string holds the human's (black) stones, the second half as many computer's (white) stones.
	 */
	static final String[][] GROUPS = {
			// s1: 2 moves
			{ "fhghhhljlkllgghilijfmkdl", "defgghedegci", "gffgehefhfih", "ffgghhegghhj",
				"lglhljlenfmk", "fihkilgmkmen", "jgkglgiejelf", "mhmimjlikkll", "jkjmjnhilkim",
				"klmlnlmjkkjm", "fiejdkcgehbj", "gehejecfefch", "edfdhdbdcdge", "ekfkgkghgiim",
				"kgiihjkemiil", "lklllmkjmjjn", "gfhfifdcfegh", "igkiljjgminj", "jjllmmmkjlkl",
				"gkhljnijkjho", "hgigjggekeif", "iejekeicmdod", "cickclfhejdm", "jdkelfibgckc" },
			// s2: 3 moves
			{ "ekflemfmiohjjjfkglgo", "memglhnhohlbldlfoimk", "ehfhckekbldhajhjgkhk",
				"acbdeddfeffchdiedhgh", "ciakbkdkclahdjelgmhm", "ffgfifdgchbdcfjfkffi",
				"kdkflhnjokmancldnfji", "abbccddfdhdaebcfegch", "jhjiikkkjlhfiimkimgn",
				"cgfgggchbibecigicjal", "fefgfidjckgcgdehcidl", "liljklnlolkhhinijjhl",
				"fdheffgffhjdeeefjflg", "kbjciekegffceddfffeg", "kjkkhlilllfjhjmkfmeo",
				"ijjlllnllmihlhjjknln", "ifjflfigkihdidmfofmh", "igkgjhkjkkijjkjlhmmm",
				"kglhoimkkmkenhnkknio", "khkijjklllifkfhgmhhl", "hfjfkhlimjecfejhojnk",
				"aickekcmemejakfkaldn", "lhlimkllnlmfgghgjinj", "abbcdfefdhbadbadfffh" },
			// s3: 4 moves
			{ "daebfbfcddffdccedfefhfgh", "eafafbgbhdidkeebibjbbdddcfmg",
				"ehcidialemfngodgahgiekelenfo", "ddcgeggghhfibbccgidjhkjm",
				"gdjdfeggjgfhkhhagcjckdihljml", "hhfiiijigjjmggfhlhdiljho",
				"hfjfhgjglgjjlbjdihkhnijk", "cgdhehakbkdkgkafffdifialamdm",
				"ikkkhlkmkomomgfigikifnhn", "efgfhfeggghgdhedcegeifbgigei",
				"mhjilinkillmjokfmgngmkglimio", "hdgedhhhjhgkfledjddihiekemfm",
				"ldjfhhhiiifkeljemelggifldmem", "ifhgehejgkjkkkjdjegghhcijmio",
				"jglgngkinioinjkfofijnkokhljl", "hehfghkhhililamakbiclhmi",
				"jfkfmfhggjiljmmdndoegfnfhikn", "cbdceedfgfdhdiacbfhfjgkgdjdk",
				"aeahbhdhcieibeegghfigifk", "jklljmkminhoioiiijjlmlhmgnfo",
				"ccfdeedggghghdahbiakbkck", "kkmkklmljmkomoojlkolhmfninon",
				"ceeedfffgfaiacdciebfhfhh", "gaiafbhbgcceggbchckclcjdbege" },
			// s4: 5 moves
			{ "jifjijfkilcmemgmkfihhjckimdnfnhn", "gdifehhhjhkhdihilgihlhejjkalclbn",
				"jajcidkdjegfhfifdggdldiejffghgchfihk", "aebeeedgbhaifieagchcddbgbjek",
				"ghhhkhjifjekglgjkjdlmlhmmnoo", "efifeifiejijckbleehfkffggigjclam",
				"hhjhkhhkglhlfmiglhjinidkemdo", "hhkhiilifkelhldmjgmhkknkimjmmmcn",
				"kbkcmdlegfifhhihfeggfhjhkhkilihj", "ggchfhghckfkglnbmckdheiffial",
				"cfdgihfjijjjeladchiiclgljlgn", "chehghgjflglfmfnefhfagihhkelinfo",
				"agigbhcigihifkikdddebfegdhghiihm", "bdcdfdefgfhfchajacecfekemeifbgej",
				"nelgngjiniojjelehgmkollm", "iikknljmlmnmkojghhginjhkmlnn",
				"hkgmimkminhojolomjekjkmkilnniomo", "dhehekfkdldndoefchfhfjgkbmco",
				"dadbddbefebgahchbbhdgedfhgbhihgi", "fgghjikjiljmgneeeifkmknkmlhn",
				"mblchehflfjgmhliebobgciglhiimioj", "kdjejflgghjihkldffhfkfcgdgjj",
				"ajijbkhkgmanbncnhfjgahaiiijjgnho", "ibjcmfnfofkhijhdohojjkjlgmin" },
			// s5: 6 moves
			{ "fdeghgfhkhlhnhljmkehhhohliejdkkkjlnl", "hfiggiiiljnkmlnmjojdhhkhoikknlhmlmmn",
				"lffgkgngghliniljojjkfenfhgogmikjjljmhnjo",
				"kelenejfjiijkjnjojgloenfkglgihjjmjhlolfm", "ajgjbkclhlcmgmcneohihjakglfnjnaocojo",
				"jhhjhkjkdlflcnfngnbofinickkkmkelgmdnaofo",
				"bidifigjhjckglaminjodgchdhgikkalemhmimbn", "oihkikokklnlkminhofiglllolimmmkngojo",
				"fhcifigiajcjbkelbmfmdebfegehaidiclcmdngn", "bfdhhhdkekbmandndofgcheibkckgkhkjmko",
				"jejfmgngjiljhklklcmfofglmlemgmmm", "ehihijkjelilknlokeefjfcgjiejikno",
				"gdodhemflgghkiijkjklecmcddeecfigiijiikkk", "oekgngnhohoikjjkkkjbjdldiekhnjojiknl",
				"cjdkgkdnenhncogockekhklkblmmjnkn", "ijhklkmknkfmnmhnhohgiihjokhmkmeninno",
				"bdhdgecgbhdhhjikcbhbbcdeeeafbgil", "obgcncjdieleigmgkhkjkblbgejelfegggihmiik",
				"gfkfkglgmghhgimikememfngnjekelfm", "fcheiglgjhmhjinihcgeegmgkhmjnjoj",
				"jhiickfkglhljlgokhfjakcldlklhmdn", "aieifibjfjijljmjkkemmmkelfmhdjckhkflglolnnlo",
				"efggighiejfjijflemcoabcddejgfigihjjkdnen", "icjcgdjdkfmgihkhgjecidndeehfmfkgoiek" },
			// s6: 7 moves
			{ "bcdccdgffggghiejdkjkfddeigehgiekcljldmdo",
				"kfjghhgihlilklenkndoldlghielllgmnmgolomo", "cfifghdicjglilhmjmfgahciiiclhlgmkomo",
				"cafagacbgbicedhdeehfhghahcadddgeaflfegggjghh",
				"iegghhkhjinigjljgkkkimoehfogghjhiiijklhnknmn",
				"fagaebedhdidjdcfifcbhbncfdldgfbggghh", "gkmknkokimkngolomoooeimidjejnjbklminlnio",
				"jajcmcjdldffgfnfeidjcknciddehfifjffhghlhdkbl",
				"cgegdhekgkikjkilcmfoehiibjgjdkfkhmimbnao",
				"melfihkhfijiekdlflcmjfjglhdiijkjfklkbndo",
				"heigkgfheihijjckekdlllieegkhgimibkdkkkblmmnn",
				"dgjgkgbhdhfhhhhijjjkkkbeeeiedfkfghjhdjgjhjll",
				"ieiffgkgfhljgkmkilnlgflfgghglhfjllmlfmom",
				"gihjljjkflklnlemjmkmomknjhkjhkikokblllollmdneoko",
				"jhmjnjojjlklhmkmmnnohfifhjmkhlmljmgnjnkn", "eaebgcadddaecedgehgbecbdfdfeieafggdh",
				"gfhgnhohijkjmjnjmkgljlhdhedfbhehkimijjnkklfm",
				"lkelglklgnjniojoloegfihijknkhlnlknmo", "jfhhfiijjjekgkemhnioggigdiiikjdkhkfmjmco",
				"dhckekclelilkllldncojhhiejgjdlmlcmbncnfo", "hagbhceddhghbihiajgadcbeigaididkekdm",
				"afdfbgeggghgdjakbkekalfbacadddeehfifigeibjdk",
				"ifjfgglhgimifjmjjminiegfmfmhohgjgklknlem",
				"cggialbldlglgmimbnjnggchjickikkkflcmgnko" },
			// s7: 8 moves
			{ "iemehfmfegjgihohgiikhlhmjdheneigehnhjioigjfkjlhn",
				"ialaibkbjcihgijiminifjjjmakfghmhohiikidkekhkdmfn",
				"icidjeffjhgifjijhkfmkakcedhdgelghijjeken",
				"dfdhghdjejjlklhmjnkobebgchcjhjdkalfljmhn",
				"fijifjijemimkmknmnkogjfkhkclnlgmjmmmjnlo",
				"hffhhhiimiljhknkglmlfmjoifgghglgehgijjmklmengnfo",
				"iajbnbmcociekhkiminjokhbidgfjfngkjkkiloljmko",
				"ccbfeghgbieiiiajejjjedhfbgghcifihjekkkil",
				"jddfghjhiidjckfljlkmcdchhhcihigjblamlnnn",
				"gehfjgkhilklnlgnmnnogcffkgligjgkdninknfo",
				"ibhchebfcfigdhjhcifikihdiegfcgchbidimiijljkl",
				"cajbecfdmenejflfggmggioigcichdldoehfmfigjgkgjioj",
				"gfegfidjglhlgmkmlneoihdieiiijjhkjkflfomo",
				"hbkcjeifmfggkghjljmknlheiemenfhgjigkimlmomno",
				"ahbifkgkhlkllljmfoholodceeafdggjiklkmlhmfnjn",
				"jfofgglgihmhfinigjkjdkclmdjemfkgogfhjheijiligkbm",
				"ldkfmfigehfiiijicjejjjbklllmhenffgjglgihjheihikifjhjalmm",
				"efegchjikilifjgjglkllmedafdgihgimidjjjkjhkmn",
				"afffchdiiifjjjdlbmdmdokhmhgicjdjfkelamcmanco",
				"ggeiiioifjnjklmlolimjmkoaehfcghhkhfigimjiljlhmlm",
				"kfkgngmhgklljmkmjnnnjomeeglghheimkillmhnhooo",
				"mhfigjjjimkmmmgnmnfomokfogehjhkiijllgmfnjnoo",
				"oinjhklkklgmmmhneohooofihikimiljfkkmincogoio",
				"eegejikidjfjckkkdlllmmedceligjnjbkdklkblcmnn" },
			// s8: 9 moves
			{ "bfgfcgjgdhghekikfljldmcnfndbiccdgdaefefhejijgkdlgmbo",
				"icncmdffgfmfeggghgmhginifjkdeegedfdgjgmgfhghiijiojek",
				"hdldodiejelekfkgkkmkklnlnmgcjclcncidjdmdkeohkimijkll",
				"daabbbcbkcddiegfjheikidjckfbedfeifeglgghejljblnlcmdm",
				"mhfijigjhjkjnjjkmkklimngehihgiijmjkkhlhminjn",
				"mhkjglklgmjmlmeninmneoiolonglhgjijkklkeljlhmmmnmgnon",
				"hdgeffgfnfhgmgjifjgjijekmknljbicfedfjfeggglghhhiejkjjlom",
				"ehhhfigielflemfmimcokocfdhfheiiiekfkclilgmen",
				"icjcncmdiekeiflhmhgiligjljojibobmchdkdjegflfggmgkhiimill",
				"bdiedfeffigjhjgkclhlbmaccfgfdhgidjekfkhkbnjn",
				"debgcgigdhcihjkjakfklkelaefegecfdfagfjijhkflbmao",
				"cgfhkhfijifjilhmgnkngoloeehffglgchgigjdkjkhlfmin",
				"ldjelemhmininjhkikkkmmlnlcmejfngnhjioimjgkjlllnm",
				"aaabacdeeebhdiejbkgkalelhldfefbgfhbjdjglbmemimfnknho",
				"ghlhliijkkoljmjnnnhojofglgiinijjkjhknkilkmlm",
				"cbdcfciffgdhciiilibjijglfmbaefagigjglhfimiakckjkclen",
				"baeacbdbebddceiejebffgcabbfbcdiddekegfehfhgj",
				"ebgbbecedfffifchehdigjhkdbibdcaegecffgfhbidjilim",
				"hekfjgiijjkjflglkljmlmenknloiflfggigjigjmjikkkhljlemmndo",
				"dblbdcfeiejefffgigehhhdibjhjcbfclcfdgehedfjfkfggihfibkhk",
				"cfifgghgijjjflimdnjncoibkdfgiiejjkglfmgmmmko",
				"gdjdeegedfhfehgicjfjbkfklbfdhdheffdgchghhheihjal",
				"gajacbfbibecadbdhdhejgfhfibabbebhbfcidgegghglgiinifj",
				"gblcedfegelfmfkhfikiejkjicgddeeelehfnflgihhkkkil" }
	};

	/** A new 15 x 15 board, [row][column]: 0 free, 1 human, 2 computer. */
	public int[][] getAStag(int item, int stage) {
		// A new all-zero array on each call, so any square the string does not name stays free,
		// and no two boards share cells.
		int[][] c = new int[15][15];
		// Item 0 uses no string. Stage 1 gets one computer stone at the centre, [7][7]. Stage 0,
		// or any other stage number, returns the empty board.
		if (item == 0) {
			if (stage == 1)
				c[7][7] = 2;
			return c;
		}
		// Stages in a group start at 2, so stage 2 reads the first string of its row. For items
		// 1..8, a stage below 2 gives a negative index and throws ArrayIndexOutOfBoundsException.
		// An item above 8 also throws, since the table has eight rows.
		String s = GROUPS[item - 1][stage - 2];
		// Each stone is two letters, so the loop steps by two. The string length must be even, or
		// charAt(i + 1) runs past the end on the last pass.
		for (int i = 0; i < s.length(); i += 2)
			c[s.charAt(i + 1) - 'a'][s.charAt(i) - 'a'] = i < s.length() / 2 ? 1 : 2;
		return c;
	}

	/**
	 * Stars of a stage of group item won in step moves: 3 in the group's shortest win (item + 1
	 * moves), 2 in up to two moves more, else 1.
	 */
	public int evaluate(int step, int item) {
		// Only the step count and the item decide the score. For item 3, group s3, steps up to 4
		// give 3 stars, 5 and 6 give 2, and 7 or more give 1. A step of 0 or below still counts as
		// 3.
		if (step <= item + 1)
			return 3;
		// The two-star band is always two moves wide, whatever the group. For item 8 it covers 10
		// and 11, and 12 gives 1.
		return step <= item + 3 ? 2 : 1;
	}
}
