-- The readable source of src/main/assets/databases/state_employee.db, the question bank that the
-- app ships. The tables are exactly TestDatabase_Impl's, with its identity hash and version 1.
-- Rebuild the file with:
--   rm -f src/main/assets/databases/state_employee.db
--   python3 -c "import sqlite3; sqlite3.connect('src/main/assets/databases/state_employee.db').executescript(open('db/state_employee.sql').read())"
PRAGMA user_version = 1;

CREATE TABLE IF NOT EXISTS `themes` (`_id` INTEGER NOT NULL, `theme` TEXT, `truecount` INTEGER NOT NULL, `falsecount` INTEGER NOT NULL, PRIMARY KEY(`_id`));
CREATE TABLE IF NOT EXISTS `questions` (`_id` INTEGER NOT NULL, `t_id` INTEGER NOT NULL, `question` TEXT, `description` TEXT, `used` INTEGER NOT NULL, PRIMARY KEY(`_id`));
CREATE TABLE IF NOT EXISTS `answers` (`_id` INTEGER NOT NULL, `q_id` INTEGER NOT NULL, `answer` TEXT, `truth` INTEGER NOT NULL, PRIMARY KEY(`_id`));
CREATE TABLE IF NOT EXISTS `wrongquestions` (`_id` INTEGER NOT NULL, `t_id` INTEGER NOT NULL, `question` TEXT, `description` TEXT, `used` INTEGER NOT NULL, PRIMARY KEY(`_id`));
CREATE TABLE IF NOT EXISTS `history` (`_id` INTEGER NOT NULL, `t_id` INTEGER NOT NULL, `question` TEXT, `description` TEXT, `used` INTEGER NOT NULL, PRIMARY KEY(`_id`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8db964292baebf057c19d151f1ccb339');

-- Theme 1 is open to everyone; the others need the purchase.
INSERT INTO themes VALUES (1, 'Конституція України', 0, 0);
INSERT INTO themes VALUES (2, 'Державна служба', 0, 0);
INSERT INTO themes VALUES (3, 'Запобігання корупції', 0, 0);

INSERT INTO questions VALUES (1, 1, 'Хто є носієм суверенітету і єдиним джерелом влади в Україні?', 'Стаття 5 Конституції України: носієм суверенітету і єдиним джерелом влади є народ.', 0);
INSERT INTO questions VALUES (2, 1, 'Яка мова є державною в Україні?', 'Стаття 10 Конституції України: державною мовою в Україні є українська мова.', 0);
INSERT INTO questions VALUES (3, 1, 'Який конституційний склад Верховної Ради України?', 'Стаття 76 Конституції України: конституційний склад Верховної Ради України становить 450 народних депутатів.', 0);
INSERT INTO questions VALUES (4, 1, 'На який строк обирається Президент України?', 'Стаття 103 Конституції України: Президент України обирається строком на п’ять років.', 0);
INSERT INTO questions VALUES (5, 2, 'Який закон визначає засади державної служби в Україні?', 'Засади державної служби визначає Закон України «Про державну службу».', 0);
INSERT INTO questions VALUES (6, 2, 'До якої категорії належать посади вищого корпусу державної служби?', 'Стаття 6 Закону «Про державну службу»: посади поділяються на категорії А, Б і В; категорія А є вищим корпусом державної служби.', 0);
INSERT INTO questions VALUES (7, 2, 'Як відбувається вступ на державну службу?', 'Стаття 21 Закону «Про державну службу»: на посаду призначають за результатами конкурсу.', 0);
INSERT INTO questions VALUES (8, 2, 'Що з переліченого є принципом державної служби?', 'Стаття 4 Закону «Про державну службу» називає серед принципів політичну неупередженість.', 0);
INSERT INTO questions VALUES (9, 3, 'Який орган формує та реалізує антикорупційну політику?', 'Це Національне агентство з питань запобігання корупції, центральний орган виконавчої влади зі спеціальним статусом.', 0);
INSERT INTO questions VALUES (10, 3, 'Що таке реальний конфлікт інтересів?', 'Це суперечність між приватним інтересом особи та її службовими повноваженнями, що впливає на об’єктивність її рішень.', 0);
INSERT INTO questions VALUES (11, 3, 'Коли службовець має повідомити керівника про реальний конфлікт інтересів?', 'Стаття 28 Закону «Про запобігання корупції»: не пізніше наступного робочого дня з моменту, коли особа дізналася про нього.', 0);
INSERT INTO questions VALUES (12, 3, 'Куди подається щорічна декларація службовця?', 'Декларацію подають до Єдиного державного реєстру декларацій через офіційний вебсайт Національного агентства.', 0);

INSERT INTO answers VALUES (1, 1, 'Народ', 1);
INSERT INTO answers VALUES (2, 1, 'Верховна Рада України', 0);
INSERT INTO answers VALUES (3, 1, 'Президент України', 0);
INSERT INTO answers VALUES (4, 2, 'Українська', 1);
INSERT INTO answers VALUES (5, 2, 'Англійська', 0);
INSERT INTO answers VALUES (6, 2, 'Державну мову не визначено', 0);
INSERT INTO answers VALUES (7, 3, '300 народних депутатів', 0);
INSERT INTO answers VALUES (8, 3, '450 народних депутатів', 1);
INSERT INTO answers VALUES (9, 3, '350 народних депутатів', 0);
INSERT INTO answers VALUES (10, 4, '4 роки', 0);
INSERT INTO answers VALUES (11, 4, '7 років', 0);
INSERT INTO answers VALUES (12, 4, '5 років', 1);
INSERT INTO answers VALUES (13, 5, 'Кодекс законів про працю України', 0);
INSERT INTO answers VALUES (14, 5, 'Закон України «Про державну службу»', 1);
INSERT INTO answers VALUES (15, 5, 'Цивільний кодекс України', 0);
INSERT INTO answers VALUES (16, 6, 'Категорія А', 1);
INSERT INTO answers VALUES (17, 6, 'Категорія Б', 0);
INSERT INTO answers VALUES (18, 6, 'Категорія В', 0);
INSERT INTO answers VALUES (19, 7, 'За жеребкуванням', 0);
INSERT INTO answers VALUES (20, 7, 'За результатами конкурсу', 1);
INSERT INTO answers VALUES (21, 7, 'За рекомендацією іншого службовця', 0);
INSERT INTO answers VALUES (22, 8, 'Партійна відданість', 0);
INSERT INTO answers VALUES (23, 8, 'Особиста вигода', 0);
INSERT INTO answers VALUES (24, 8, 'Політична неупередженість', 1);
INSERT INTO answers VALUES (25, 9, 'Національне агентство з питань запобігання корупції', 1);
INSERT INTO answers VALUES (26, 9, 'Міністерство юстиції України', 0);
INSERT INTO answers VALUES (27, 9, 'Державна податкова служба України', 0);
INSERT INTO answers VALUES (28, 10, 'Спір між працівником і роботодавцем щодо оплати праці', 0);
INSERT INTO answers VALUES (29, 10, 'Суперечність між приватним інтересом особи та її службовими повноваженнями', 1);
INSERT INTO answers VALUES (30, 10, 'Суперечка між двома органами влади', 0);
INSERT INTO answers VALUES (31, 11, 'Протягом місяця', 0);
INSERT INTO answers VALUES (32, 11, 'Не пізніше наступного робочого дня', 1);
INSERT INTO answers VALUES (33, 11, 'Повідомляти не потрібно', 0);
INSERT INTO answers VALUES (34, 12, 'Безпосередньому керівникові на папері', 0);
INSERT INTO answers VALUES (35, 12, 'До податкового органу за місцем проживання', 0);
INSERT INTO answers VALUES (36, 12, 'До Єдиного державного реєстру декларацій', 1);
